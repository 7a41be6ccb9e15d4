/*
 * Second registration step: it shows where the code was sent, runs the resend countdown and
 * submits the entered code to RegisterViewModel once input completes. The view model comes from
 * activityViewModels(), so it is the same instance as the host activity's viewModels(). The
 * progress and toastEvents emissions drive this view while it is observed.
 */
package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import app.databinding.LoginVerifyBinding
import app.lighthouse.coroutine.AuthEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.lighthouse.core.AccountFormatter
import app.register.hilt.ActionClickListener
import app.register.hilt.HiltRegisterVerifyFragment
import app.register.hilt.RegisterClickListener
import app.register.hilt.RegisterVerifyFragmentArgs
import app.register.hilt.ToNextStepAction
import listener.CodeChangeListener
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.weltevik.lighthouse.R

class RegisterVerifyFragment : HiltRegisterVerifyFragment(R.layout.fragment_login_verify),
    ViewModelOwner<RegisterViewModel>, CodeChangeListener {

    private val binding: LoginVerifyBinding by FragmentBinding(LoginVerifyBinding::class.java)

    /**
     * The controller is looked up on first use rather than at construction, when the fragment has
     * no navigation host to find yet.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    val args: RegisterVerifyFragmentArgs by navArgs()

    override val viewModel: RegisterViewModel by activityViewModels()

    override fun initObserver() {
        viewModel.progress.observeOnLifecycle {
            // Null values are skipped. A positive value is the remaining count, so 30 disables the
            // button and puts 30 into format_resend, while 0 or below re-enables it with the plain
            // resend label.
            it?.let {
                if (it > 0) {
                    binding.resendButton.isEnabled = false
                    binding.resendButton.text = getString(R.string.format_resend, it)
                } else {
                    binding.resendButton.isEnabled = true
                    binding.resendButton.text = getString(R.string.resend)
                }
            }
        }

        viewModel.toastEvents.observeOnLifecycle {
            // Only MobileEvent moves this fragment on, passing its mobile to the next destination;
            // other events are ignored here.
            if (it is AuthEvent.MobileEvent) {
                navController.navigate(ToNextStepAction(it.mobile))
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.verifyTitle.setNavigationOnClickListener(ActionClickListener(this, 0))

        // The hint shows the number as AccountFormatter.formatPhone renders it, but the raw
        // args.mobile is what register receives.
        binding.sendHintText.text =
            getString(R.string.format_code_send_to, AccountFormatter.formatPhone(args.mobile))

        binding.codeInput.setOnCodeChangeListener(this)

        // Resends the registration code to the mobile the hint names.
        binding.resendButton.setOnClickListener(RegisterClickListener(this, 0))
    }

    /**
     * Registration runs as soon as the code input reports complete.
     */
    override fun onCodeCompleted(code: CharSequence?) {
        // A null code reaches register as the text "null", since toString on a null CharSequence
        // returns that string.
        viewModel.register(args.mobile, code.toString())
    }

    override fun onCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
