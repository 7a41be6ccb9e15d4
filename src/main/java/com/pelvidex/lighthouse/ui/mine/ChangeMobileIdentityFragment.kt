/*
 * First step of changing the mobile: proves that the user owns the current number. A code is sent
 * to that number on the first resume and on each resend tap, and the hint shows the formatted
 * account from the session. A fully entered code goes to the view model for checking. When the
 * view model emits ChangeMobileAction.ValidateCode on its toast events, the page moves to the
 * new-number step, while the shared progress flow drives the resend label.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.databinding.FragmentChangeMobileIdentityBinding
import app.lighthouse.coroutine.ChangeMobileAction
import app.lighthouse.core.AccountFormatter
import app.mine.di.ChangeMobileIdentityFragmentBase
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel
import com.weltevik.lighthouse.R
import listener.CodeChangeListener

/**
 * 更换手机号第一步：验证当前手机号
 */
class ChangeMobileIdentityFragment : ChangeMobileIdentityFragmentBase(R.layout.fragment_change_mobile_identity),
    ViewModelOwner<ChangeMobileViewModel>, CodeChangeListener {
    private val binding by FragmentBinding(FragmentChangeMobileIdentityBinding::class.java)

    override val viewModel by activityViewModels<ChangeMobileViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.verifyCodeInput.setOnCodeChangeListener(this)
        binding.tvLoginVerifyResend.setOnClickListener { viewModel.sendAuthVerifyCode() }
    }

    /**
     * Partial input is ignored; only a completed code starts verification.
     */
    override fun onCodeChanged(input: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onCodeCompleted(input: CharSequence?) = viewModel.verifyIdentity(input.toString())

    /** The code goes to the current number once, when the page is first shown. */
    override fun onFirstResume() = viewModel.sendAuthVerifyCode()

    override fun initObserver() {
        viewModel.userSession.userFlow.observeOnLifecycle {
            binding.tvVerifySendHint.text = getString(R.string.format_code_send_to, AccountFormatter.formatPhone(it.account))
        }
        // A valid code moves on to entering the new number.
        viewModel.toastEvents.observeOnLifecycle {
            // Other actions emitted on this flow do nothing here.
            if (it is ChangeMobileAction.ValidateCode) findNavController().navigate(R.id.toChangeMobileChange)
        }
        viewModel.progress.observeOnLifecycle {
            it?.let {
                binding.tvLoginVerifyResend.isEnabled = it <= 0
                // Same countdown rule as the third step: 30 disables the link and shows 30, while
                // 0 or below enables it again.
                binding.tvLoginVerifyResend.text = if (it > 0) getString(R.string.format_resend, it) else getString(R.string.resend)
            }
        }
    }
}
