/*
 * Drives the verification step of password recovery: the user types a mobile number and a code,
 * asks for a code, and then submits both through a view model shared with the host activity. Text
 * watchers keep the two buttons enabled only while the fields they need are non-blank. A countdown
 * from the view model relabels the resend button. A submit event from the same view model carries
 * the mobile and a token to the reset screen.
 */
package com.pelvidex.lighthouse.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.login.nav.FocusHighlightListener
import app.login.nav.ForgetPasswordFocusListener
import app.login.nav.ForgetPasswordVerifyHiltFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import com.weltevik.lighthouse.R
import app.databinding.ForgetVerifyBinding
import app.login.nav.ToResetPassword
import app.lighthouse.coroutine.LoginAction

class ForgetPasswordVerifyFragment : ForgetPasswordVerifyHiltFragment(R.layout.fragment_forget_verify), ViewModelOwner<ResetPasswordViewModel> {
    
    private val binding by FragmentBinding(ForgetVerifyBinding::class.java)
    /**
     * Scoped to the activity, so the countdown and the events outlive this fragment and are shared
     * with any other fragment of the same activity that asks for this view model.
     */
    override val viewModel: ResetPasswordViewModel by activityViewModels()

    /**
     * Resolved on first use, which happens inside an observer callback after the view exists.
     */
    private val navigator by lazy { findNavController() }

    override fun initObserver() {
        viewModel.progress.observeOnLifecycle {
            // only values within the 60 second countdown are shown
            val msec = it?.takeIf { count -> count <= 60 } ?: return@observeOnLifecycle
            // Example: 45 disables the button and formats 45 into the resend text. A value of 0 or
            // below re-enables the button with the plain label, which ends the countdown.
            if (msec > 0) {
                binding.btnGetCode.isEnabled = false
                binding.btnGetCode.text = getString(R.string.format_resend, msec)
            } else {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = getString(R.string.resend)
            }
        }

        viewModel.toastEvents.observeOnLifecycle {
            // Only Submit events are handled here, and their mobile and token become navigation
            // arguments. Other event types are ignored.
            if (it is LoginAction.Submit) {
                navigator.navigate(ToResetPassword(it.mobile, it.token))
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            // 7 is the back action of the dispatching listener; the code buttons act here.
            titleVerify.setNavigationOnClickListener { activity?.onBackPressed() }

            etLoginMobile.addTextChangedListener(MobileTextWatcher(this))
            etVerifyCode.addTextChangedListener(CodeTextWatcher(this))

            etLoginMobile.onFocusChangeListener = ForgetPasswordFocusListener(this)
            etVerifyCode.onFocusChangeListener = FocusHighlightListener(this, 0)

            btnGetCode.setOnClickListener {
                // All whitespace is stripped from the mobile, as for the next step.
                viewModel.sendForgetCode(etLoginMobile.text.toString().filterNot { it.isWhitespace() })
            }
            btnNext.setOnClickListener {
                // The mobile is stripped of whitespace, but the code is sent exactly as typed.
                viewModel.sendMobileCode(
                    etLoginMobile.text.toString().filterNot { it.isWhitespace() }, etVerifyCode.text.toString()
                )
            }
        }
    }

    /**
     * Runs after each edit of the mobile field. It re-reads the code field, so btnNext depends on
     * both fields whichever one was typed last, while btnGetCode needs only a non-blank mobile.
     */
    internal class MobileTextWatcher(private val binding: ForgetVerifyBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.btnGetCode.isEnabled = !s.isNullOrBlank()
            binding.btnNext.isEnabled = !(s.isNullOrBlank() || binding.etVerifyCode.text.isNullOrBlank())
        }
    }

    /**
     * Mirrors MobileTextWatcher for the code field but leaves btnGetCode alone. Example: with the
     * mobile filled in, clearing the code to blank disables btnNext, and typing one digit enables
     * it again.
     */
    internal class CodeTextWatcher(private val binding: ForgetVerifyBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.btnNext.isEnabled = !(s.isNullOrBlank() || binding.etLoginMobile.text.isNullOrBlank())
        }
    }
}
