/*
 * Takes the new password twice and, when both entries match, asks the activity-shared view model
 * to reset it. The request also carries the mobile and the temporary token from navigation
 * arguments. The confirm button stays disabled until both fields hold non-blank text, and the host
 * activity handles the result.
 */
package com.pelvidex.lighthouse.ui.login

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.databinding.FragmentForgetResetBinding
import app.login.nav.ForgetPasswordResetFragmentArgs
import app.login.nav.ForgetPasswordResetHiltFragment
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import com.weltevik.lighthouse.R

/** The new password, entered twice; sent with the mobile and the temporary token of the verify step. */
class ForgetPasswordResetFragment : ForgetPasswordResetHiltFragment(R.layout.fragment_forget_reset),
    ViewModelOwner<ResetPasswordViewModel> {
    val binding by FragmentBinding(FragmentForgetResetBinding::class.java)
    /**
     * Supplies mobile and tempToken from the navigation arguments of the verify step.
     */
    val args: ForgetPasswordResetFragmentArgs by navArgs()
    override val viewModel: ResetPasswordViewModel by activityViewModels()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            // Confirm needs both fields; whichever changes last decides.
            passwordInput.doAfterTextChanged { updateConfirmEnabled() }
            confirmPasswordInput.doAfterTextChanged { updateConfirmEnabled() }
            confirmButton.setOnClickListener {
                val password = passwordInput.text.toString()
                // Two different entries only show a toast; no reset is sent.
                if (password != confirmPasswordInput.text.toString()) {
                    ToastUtils.show(getString(R.string.password_not_match))
                } else {
                    // The password is sent exactly as typed. Only blankness and equality of the
                    // two entries are checked.
                    viewModel.resetPassword(args.mobile, password, args.tempToken)
                }
            }
        }
    }

    private fun updateConfirmEnabled() {
        // Whitespace-only text counts as blank. For example, "  " in either field keeps confirm
        // disabled.
        binding.confirmButton.isEnabled =
            !binding.passwordInput.text.isNullOrBlank() && !binding.confirmPasswordInput.text.isNullOrBlank()
    }

    override fun initObserver() {}
}
