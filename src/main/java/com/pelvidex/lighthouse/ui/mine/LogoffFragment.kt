/*
 * Confirms account deletion in two steps: the user enters a verification code, and a dialog then
 * asks for final confirmation before logoff is called. The activity-scoped SystemSecurityViewModel
 * handles the whole exchange. It sends and checks the code, emits a string on toastFlow, and
 * publishes the resend countdown on progress. The logoff button's listener captures the string
 * from toastFlow and passes it back to logoff, so that final call depends on the emission.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseActivity
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentLogoffBinding
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment
import listener.CodeChangeListener
import app.base.ViewModelOwner
import app.lighthouse.core.AccountFormatter
import app.mine.di.HiltLogoffFragmentBase

class LogoffFragment : HiltLogoffFragmentBase(R.layout.fragment_logoff),
    ViewModelOwner<SystemSecurityViewModel>, CodeChangeListener {
    private val binding by FragmentBinding(FragmentLogoffBinding::class.java)

    override val viewModel: SystemSecurityViewModel by activityViewModels()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleToolbar.setNavigationOnClickListener(onLeftClickListener)
            verifyCodeEditText.setOnCodeChangeListener(this@LogoffFragment)
            tvLoginVerifyResend.setOnClickListener(onResendClickListener)
        }
    }

    /**
     * Only a completed code is submitted, because onCodeChanged below ignores partial input.
     */
    override fun onCodeCompleted(input: CharSequence?) = viewModel.sendCodeToLogOff(input.toString())

    override fun onCodeChanged(input: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onFirstResume() = viewModel.sendAuthVerifyCode()

    override fun initObserver() {
        viewModel.userRepository.userFlow.observeOnLifecycle {
            binding.tvVerifySendHint.text = getString(R.string.format_code_send_to, AccountFormatter.formatPhone(it.account))
        }

        viewModel.toastFlow.observeOnLifecycle {
            (activity as? BaseActivity)?.dismissLoading()
            val toast = it ?: ""
            val dialog = MessageDialogFragment.Builder().apply {
                setTitle(getString(R.string.hint))
                message = getString(R.string.confirm_logoff_again)
                messageGravity = Gravity.CENTER
                withPositiveButton(getString(R.string.cancel), listener = onCancelClickListener)
                // Each emission builds and shows a new dialog under the tag "confirm" in the child
                // fragment manager. Its logoff listener is bound to that emission's string, with
                // null replaced before binding.
                withNegativeButton(getString(R.string.logoff), listener = onLogoffAppClickListener(input = toast))
            }.build()
            dialog.show(childFragmentManager, "confirm")
        }

        // Only countdown values of 60 seconds or less are shown
        viewModel.progress.observeOnLifecycle {
            // Null values are ignored and values above 60 are skipped. A positive value disables
            // resend and shows the count, while zero or less enables it again.
            if (it?.let { time -> time > 60 } == true) return@observeOnLifecycle
            it?.let {
                if (it > 0) {
                    binding.tvLoginVerifyResend.isEnabled = false
                    binding.tvLoginVerifyResend.text = getString(R.string.format_resend, it)
                } else {
                    binding.tvLoginVerifyResend.isEnabled = true
                    binding.tvLoginVerifyResend.text = getString(R.string.resend)
                }
            }

        }
    }


    private val onLeftClickListener = View.OnClickListener { findNavController().navigateUp() }

    private val onResendClickListener = View.OnClickListener { viewModel.sendAuthVerifyCode() }

    private val onCancelClickListener = View.OnClickListener { findNavController().navigateUp() }

    /**
     * This is a function rather than a property, so each dialog gets a new listener that holds its
     * own input.
     */
    private fun onLogoffAppClickListener(input: String) = View.OnClickListener { viewModel.logoff(input) }
}
