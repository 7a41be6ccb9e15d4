/*
 * Builds the code verification step of login. It shows the mobile number from the navigation
 * arguments, follows the view model's resend countdown to lock or unlock the resend button, and
 * requests a new code for that number when the button is tapped. When the code input reports a
 * complete code, it logs in through the shared LoginViewModel.
 */
package com.pelvidex.lighthouse.ui.login

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.LoginVerifyBinding
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import app.lighthouse.core.AccountFormatter
import app.login.nav.LoginVerifyFragmentArgs
import app.login.nav.LoginVerifyHiltFragment
import listener.CodeChangeListener

class LoginVerifyFragment :
    LoginVerifyHiltFragment(R.layout.fragment_login_verify),
    ViewModelOwner<LoginViewModel>, CodeChangeListener {
    private val binding: LoginVerifyBinding by FragmentBinding(LoginVerifyBinding::class.java)
    val navArgs: LoginVerifyFragmentArgs by navArgs()
    override val viewModel: LoginViewModel by activityViewModels()

    override fun initObserver() {
        viewModel.progress.observeOnLifecycle {
            // Null values are skipped. A positive time, such as 42, disables resend and shows
            // format_resend with 42; zero or less re-enables it with the plain label.
            it?.let { time ->
                if (time > 0) {
                    binding.resendButton.isEnabled = false
                    binding.resendButton.text = getString(R.string.format_resend, time)
                } else {
                    binding.resendButton.isEnabled = true
                    binding.resendButton.text = getString(R.string.resend)
                }
            }
        }
    }

    override fun onViewReady(bundle: Bundle?) {
        // setup initial ui
        binding.verifyTitle.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        binding.sendHintText.text = getString(
            R.string.format_code_send_to, AccountFormatter.formatPhone(navArgs.mobile)
        )

        // This fragment is the code listener, so a completed code reaches onCodeCompleted below.
        binding.codeInput.setOnCodeChangeListener(this@LoginVerifyFragment)

        binding.resendButton.setOnClickListener {
            // Uses the same mobile as the login call. The button is only locked again when
            // progress emits a positive countdown.
            viewModel.sendLoginMobileCode(navArgs.mobile)
        }
    }

    override fun onCodeChanged(code: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun onCodeCompleted(code: CharSequence?) {
        viewModel.codeLogin(navArgs.mobile, code.toString())
    }
}
