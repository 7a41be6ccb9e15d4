/*
 * Third step of changing the mobile. The new number arrives as the "mobile" argument from the
 * second step. A code is sent to it on the first resume and on each resend tap, and confirming
 * submits that number with the typed code. The view model is activity-scoped, so the progress flow
 * that drives the resend label is the same one the first step watches.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.databinding.ChangeMobileAuthBinding
import app.lighthouse.core.AccountFormatter
import app.mine.di.ChangeMobileAuthArgs
import app.mine.di.HiltChangeMobileAuthFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel
import com.weltevik.lighthouse.R

/**
 * 更换手机号第三步：输入新手机号收到的验证码并确认更换
 */
class ChangeMobileAuthFragment : HiltChangeMobileAuthFragment(R.layout.fragment_change_mobile_auth),
    ViewModelOwner<ChangeMobileViewModel> {
    private val binding by FragmentBinding(ChangeMobileAuthBinding::class.java)

    val args by navArgs<ChangeMobileAuthArgs>()

    override val viewModel by activityViewModels<ChangeMobileViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleAuth.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.tvVerifySendHint.text = getString(R.string.format_code_send_to, AccountFormatter.formatPhone(args.mobile))
        // Resending repeats the first-resume step.
        binding.tvLoginVerifyResend.setOnClickListener { onFirstResume() }
        binding.btnRestart.setOnClickListener {
            // The typed code is passed as it is, with no length check on this page.
            viewModel.changeMobile(args.mobile, binding.viewVerifyCode.text.toString())
        }
    }

    /** The code goes to the new number when the page is first shown. */
    override fun onFirstResume() = viewModel.sendChangeMobileCode(args.mobile)

    override fun initObserver() {
        viewModel.progress.observeOnLifecycle {
            it?.let {
                // A positive progress is the remaining countdown: at 45 the link is disabled and
                // shows the format_resend text with 45. At 0 or below it is enabled again with the
                // plain resend text. A null value changes nothing.
                binding.tvLoginVerifyResend.isEnabled = it <= 0
                binding.tvLoginVerifyResend.text = if (it > 0) getString(R.string.format_resend, it) else getString(R.string.resend)
            }
        }
    }
}
