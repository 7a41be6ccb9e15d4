/*
 * Runs the code check that comes before a password change. It asks the activity-scoped
 * ChangePasswordViewModel to send a code, submits the code once the input reports it complete, and
 * moves on when the view model emits credentials. initObserver wires up three streams: the user's
 * account fills the hint that names the phone, toastEvents carries the signal to navigate, and
 * progress drives the resend countdown. Both this fragment and ChangePasswordFragment get the view
 * model through activityViewModels, so they share one instance within the same activity.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentChangePasswordVerifyBinding
import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel
import com.weltevik.lighthouse.R
import listener.CodeChangeListener
import app.mine.di.ChangePasswordVerifyFragmentBase
import app.mine.di.ToChangePasswordAction
import app.base.ViewModelOwner
import app.lighthouse.core.AccountFormatter
import app.lighthouse.coroutine.MobileCredentials

class ChangePasswordVerifyFragment : ChangePasswordVerifyFragmentBase(R.layout.fragment_change_password_verify),
    ViewModelOwner<ChangePasswordViewModel>, CodeChangeListener {
    private val binding by FragmentBinding(FragmentChangePasswordVerifyBinding::class.java)

    override val viewModel by activityViewModels<ChangePasswordViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleToolbar.setNavigationOnClickListener(onLeftClickListener)
            verifyCodeInput.setOnCodeChangeListener(this@ChangePasswordVerifyFragment)
            tvLoginVerifyResend.setOnClickListener(onResendClickListener)
        }
    }
    override fun onCodeChanged(input: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs only when the code input reports it is complete, so partial entries never reach the
     * view model; onCodeChanged does nothing.
     */
    override fun onCodeCompleted(input: CharSequence?){
        viewModel.sendCodeToVerify(input.toString())
    }

    override fun onFirstResume() {
        viewModel.sendAuthVerifyCode()
    }

    override fun initObserver() {
        viewModel.accountStore.userFlow.observeOnLifecycle {
            binding.tvVerifySendHint.text = getString(R.string.format_code_send_to, AccountFormatter.formatPhone(it.account))
        }

        viewModel.toastEvents.observeOnLifecycle {
            when (it){
                is MobileCredentials -> {
                    // Only MobileCredentials emissions trigger navigation, and they carry their
                    // token and mobile as the action's arguments. This observer ignores every
                    // other event type.
                    findNavController().navigate(ToChangePasswordAction(it.token ?: "", it.mobile))
                }
                else -> {}
            }
        }

        // Only countdown values of 60 seconds or less are shown
        viewModel.progress.observeOnLifecycle {
            // A null value changes nothing. For example, 61 is skipped, 45 disables the resend
            // link and puts 45 into its label, and 0 or below enables the link again with the
            // plain resend text.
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

    /**
     * Asks for a new code with the same call used on first resume. The link stays disabled while
     * the countdown is above zero.
     */
    private val onResendClickListener = View.OnClickListener {
        viewModel.sendAuthVerifyCode()
    }

}
