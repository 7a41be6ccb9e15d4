/*
 * Lets a newly registered user set a first password for the mobile passed as an argument, or skip
 * that through the toolbar menu; both go through the activity-scoped view model. The back arrow
 * clears the stored userId and userToken in the default MMKV before going back. The password field
 * starts masked, and a toggle switches its input type while keeping the cursor at the end.
 */
package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import android.text.InputType
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.databinding.RegisterPasswordBinding
import app.login.nav.FocusHighlightListener
import app.register.hilt.HiltRegisterPasswordFragment
import app.register.hilt.RegisterPasswordFragmentArgs
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R

/**
 * Last step of registration: the first password, or skip it. Going back drops the login the code
 * step stored.
 */
class RegisterPasswordFragment : HiltRegisterPasswordFragment(R.layout.fragment_register_password),
    ViewModelOwner<RegisterViewModel> {
    private val binding by FragmentBinding(RegisterPasswordBinding::class.java)
    val args: RegisterPasswordFragmentArgs by navArgs()
    override val viewModel: RegisterViewModel by activityViewModels()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleRegister.setNavigationOnClickListener {
                // The keys are removed before navigating back, and only from the toolbar arrow; a
                // system back press does not run this.
                MMKV.defaultMMKV().removeValueForKey("userId")
                MMKV.defaultMMKV().removeValueForKey("userToken")
                requireActivity().onBackPressed()
            }
            titleRegister.inflateMenu(R.menu.menu_register_password)
            // Any menu item skips the password, and returning true marks the click as handled.
            titleRegister.setOnMenuItemClickListener {
                viewModel.skipPassword()
                true
            }
            etRegisterPassword.onFocusChangeListener = FocusHighlightListener(this, 3)
            // Confirm stays disabled while the field is blank. The next line sets its starting
            // state, since the listener only fires on edits.
            etRegisterPassword.doAfterTextChanged { tvConfirmPassword.isEnabled = !it.isNullOrBlank() }
            tvConfirmPassword.isEnabled = !etRegisterPassword.text.isNullOrBlank()
            // The activated state marks a hidden password: a tap on an activated toggle shows it.
            // The field starts masked, so the toggle starts activated.
            ivPasswordVisible.isActivated = true
            ivPasswordVisible.setOnClickListener {
                if (it.isActivated) {
                    ivPasswordVisible.setImageResource(R.drawable.ic_password_visible)
                    etRegisterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    ivPasswordVisible.setImageResource(R.drawable.ic_password_invisible)
                    etRegisterPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // Keeps the cursor at the end after the input type change: 8 for an
                // eight-character password, 0 when the text is null.
                etRegisterPassword.setSelection(etRegisterPassword.text?.length ?: 0)
                // Flipped last, so the branch above read the state from before the tap.
                it.isActivated = !it.isActivated
            }
            tvConfirmPassword.setOnClickListener {
                // The password is sent as typed, without trimming, together with the mobile from
                // the arguments.
                viewModel.setPassword(args.mobile, etRegisterPassword.text.toString())
            }
        }
    }

    override fun initObserver() {}
}
