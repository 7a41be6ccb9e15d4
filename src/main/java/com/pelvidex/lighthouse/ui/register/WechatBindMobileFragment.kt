/*
 * Collects a mobile number and verification code, then hands a bindable number on to the
 * confirm-binding screen. Text watchers enable the get-code and next buttons from the field
 * contents. Get-code clicks are debounced and checked before the shared view model sends a code,
 * and next asks the view model whether the number can be bound. initObserver drives the get-code
 * button from the view model's countdown, and navigates forward with mobile and tempToken when a
 * MobileBindRequired result arrives.
 */
package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import com.weltevik.lighthouse.R
import app.databinding.FragmentWechatBindMobileBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.base.ViewModelOwner
import app.binding.view.clickFlow
import app.login.nav.FocusHighlightListener
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import app.register.hilt.HiltWechatBindMobileFragment
import app.register.hilt.WechatBindFocusListener
import app.register.hilt.WechatBindToConfirmAction
import app.lighthouse.coroutine.LoginResult

class WechatBindMobileFragment : HiltWechatBindMobileFragment(R.layout.fragment_wechat_bind_mobile),
    ViewModelOwner<WechatRegisterViewModel> {
    private val binding by FragmentBinding(FragmentWechatBindMobileBinding::class.java)
    /**
     * Resolved lazily, on the first navigation, after the fragment is attached to its nav host.
     */
    private val activityDelegate by lazy { findNavController() }
    /**
     * Obtained by activityViewModels, so within one activity this is the same instance the confirm
     * screen uses.
     */
    override val viewModel: WechatRegisterViewModel by activityViewModels()

    @OptIn(FlowPreview::class)
    override fun onViewReady(savedInstanceState: Bundle?) {
        // Listeners below keep the binding of the current view
        val binding = this.binding
        binding.titleToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Get code needs only a non-blank mobile, while next needs both fields non-blank, so each
        // watcher reads the other field's current text.
        binding.mobileEditText.doAfterTextChanged { text ->
            binding.btnGetCode.isEnabled = !text.isNullOrBlank()
            binding.btnNext.isEnabled =
                !text.isNullOrBlank() && !binding.verifyCodeEditText.text.isNullOrBlank()
        }
        binding.verifyCodeEditText.doAfterTextChanged { text ->
            binding.btnNext.isEnabled =
                !text.isNullOrBlank() && !binding.mobileEditText.text.isNullOrBlank()
        }
        binding.mobileEditText.setOnFocusChangeListener(FocusHighlightListener(binding, 4))
        binding.verifyCodeEditText.setOnFocusChangeListener(WechatBindFocusListener(binding))
        // A click is emitted only after 500 ms with no further click, so a burst of taps sends one
        // request, and collection stops with the view lifecycle.
        binding.btnGetCode.clickFlow()
            .debounce(500)
            .onEach {
                val number = binding.mobileEditText.text?.toString()?.filterNot { char ->
                    char.isWhitespace()
                }
                // Whitespace is stripped first, so "138 0013 800" becomes ten characters and is
                // rejected with a toast, while eleven or more characters pass.
                if (number.isNullOrBlank() || number.length < 11) {
                    ToastUtils.show(getString(R.string.input_correct_mobile))
                    return@onEach
                }
                viewModel.sendRegisterCode(number)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnNext.setOnClickListener {
            // Only the mobile text is stripped of whitespace, and the code is sent as typed.
            viewModel.isMobileBindable(
                binding.mobileEditText.text.toString().filterNot { it.isWhitespace() },
                binding.verifyCodeEditText.text.toString()
            )
        }
    }

    override fun initObserver() {
        // Countdown in seconds for resending the verification code
        viewModel.progress.observeOnLifecycle {
            // Null and values above 60 are ignored; 45 disables the button and formats the resend
            // text with 45, and 0 re-enables it with the plain resend text.
            it?.takeIf { time ->
                time <= 60
            }?.let { time ->
                if (time > 0) {
                    binding.btnGetCode.isEnabled = false
                    binding.btnGetCode.text = getString(R.string.format_resend, time)
                } else {
                    binding.btnGetCode.isEnabled = true
                    binding.btnGetCode.text = getString(R.string.resend)
                }
            }
        }
        // Only MobileBindRequired is acted on, and any other state is ignored here.
        viewModel.toastEvents.observeOnLifecycle { state ->
            when (state) {
                is LoginResult.MobileBindRequired -> {
                    activityDelegate.navigate(
                        WechatBindToConfirmAction(
                            mobile = state.mobile,
                            tempToken = state.tempToken
                        )
                    )
                }
            }
        }
    }

}
