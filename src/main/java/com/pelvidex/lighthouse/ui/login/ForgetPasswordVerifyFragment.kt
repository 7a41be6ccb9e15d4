package com.pelvidex.lighthouse.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import base.ViewModelOwner
import click.BindingClickListener
import click.FormClickListener
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import com.weltevik.lighthouse.R
import core.collectOnLifecycle
import databinding.FragmentForgetVerifyBinding
import listener.ClickDispatcher
import login.FocusListener
import login.LoginBaseFragment
import login.MobileFocusListener
import app.login.nav.ToResetPasswordAction
import app.lighthouse.coroutine.LoginAction

/**
 * Shares ResetPasswordViewModel with its activity, so the countdown and login state survive moving
 * between the verify and reset steps.
 */
class ForgetPasswordVerifyFragment : LoginBaseFragment(R.layout.fragment_forget_verify), ViewModelOwner<ResetPasswordViewModel> {
    
    private val binding by FragmentBinding(FragmentForgetVerifyBinding::class.java)
    override val viewModel: ResetPasswordViewModel by activityViewModels()

    private val navigator by lazy { findNavController() }

    override fun initObserver() {
        collectOnLifecycle(viewModel.mobileCodeFlow) {
            // only values within the 60 second countdown are shown
            val msec = it?.takeIf { count -> count <= 60 } ?: return@collectOnLifecycle
            if (msec > 0) {
                binding.btnGetCode.isEnabled = false
                binding.btnGetCode.text = getString(R.string.format_resend, msec)
            } else {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = getString(R.string.resend)
            }
        }

        collectOnLifecycle(viewModel.loginStateFlow) {
            if (it is LoginAction.Submit) {
                // Only a Submit state moves on, carrying the mobile and token to the reset screen.
                navigator.navigate(ToResetPasswordAction(it.mobile, it.token))
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.run {
            // 7, 2 and 1 are action ids passed to the dispatching listeners along with this
            // fragment.
            titleVerify.setNavigationOnClickListener(ClickDispatcher(this@ForgetPasswordVerifyFragment, 7))

            etLoginMobile.addTextChangedListener(MobileTextWatcher(this))
            etVerifyCode.addTextChangedListener(CodeTextWatcher(this))

            etLoginMobile.onFocusChangeListener = MobileFocusListener(this)
            etVerifyCode.onFocusChangeListener = FocusListener(this, 0)

            btnGetCode.setOnClickListener(BindingClickListener(this, this@ForgetPasswordVerifyFragment, 2))
            btnNext.setOnClickListener(FormClickListener(this, this@ForgetPasswordVerifyFragment, 1))
        }
    }

    internal class MobileTextWatcher(private val binding: FragmentForgetVerifyBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Getting a code needs only a non-blank mobile, but next needs both mobile and code,
            // so each watcher reads the other field.
            binding.btnGetCode.isEnabled = !s.isNullOrBlank()
            binding.btnNext.isEnabled = !(s.isNullOrBlank() || binding.etVerifyCode.text.isNullOrBlank())
        }
    }

    internal class CodeTextWatcher(private val binding: FragmentForgetVerifyBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Mirrors the mobile watcher's rule from the code field's side; whichever field
            // changes last sets btnNext.
            binding.btnNext.isEnabled = !(s.isNullOrBlank() || binding.etLoginMobile.text.isNullOrBlank())
        }
    }
}
