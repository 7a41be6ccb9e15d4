package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.lighthouse.coroutine.CodeSentState
import app.lighthouse.core.AccountFormatter
import app.register.hilt.HiltRegisterVerifyFragment
import app.register.hilt.RegisterVerifyFragmentArgs
import app.register.hilt.ToNextStepAction
import app.widget.OnCodeChangeListener
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.databinding.FragmentLoginVerifyBinding
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.weltevik.lighthouse.R

/**
 * Code entry step of registration; shares the activity's view model so progress and state survive
 * navigation between steps.
 */
class RegisterVerifyFragment : HiltRegisterVerifyFragment(R.layout.fragment_login_verify),
    ViewModelOwner<RegisterViewModel>, OnCodeChangeListener {

    private val binding: FragmentLoginVerifyBinding by FragmentBinding(FragmentLoginVerifyBinding::class.java)

    private val navController: NavController by lazy {
        findNavController()
    }

    val args: RegisterVerifyFragmentArgs by navArgs()

    /**
     * Activity scope, not fragment scope, so the activity's own observers see the same login
     * state.
     */
    override val viewModel: RegisterViewModel by activityViewModels()

    override fun initObserver() {
        viewModel.progress.observeFlow {
            // A null progress is ignored, leaving the button as it was.
            it?.let {
                // Positive values are a countdown: resend stays disabled and shows the remaining
                // count; zero or below re-enables it.
                if (it > 0) {
                    binding.resendButton.isEnabled = false
                    binding.resendButton.text = getString(R.string.format_resend, it)
                } else {
                    binding.resendButton.isEnabled = true
                    binding.resendButton.text = getString(R.string.resend)
                }
            }
        }

        viewModel.loginState.observeFlow {
            if (it is CodeSentState.Sent) {
                // Each Sent emission navigates again, passing the mobile on to the next step.
                navController.navigate(ToNextStepAction(it.mobile))
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleBar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.sendHintText.text =
            getString(R.string.format_code_send_to, AccountFormatter.format(args.mobile))

        binding.codeInput.setOnCodeChangeListener(this)

        binding.resendButton.setOnClickListener {
            // Resend reuses the register path with whatever code is currently typed.
            register(binding.codeInput.text)
        }
    }

    /**
     * Called by the code input listener as well as the resend button.
     */
    override fun register(code: CharSequence?) {
        viewModel.register(args.mobile, code.toString())
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }
}
