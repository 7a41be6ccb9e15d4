/*
 * Checks the entered mobile and the agreement, then asks the view model to send the registration
 * code. The code step opens once the progress flow reports the start of the countdown for that
 * mobile, and pendingMobile carries the mobile from the tap to that emission. The WeChat button is
 * enabled by loginStateFlow and starts WeChat authorisation; the answer arrives later through the
 * event bus.
 */
package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.databinding.RegisterAccountBinding
import app.lighthouse.core.DialogEventHandler
import app.login.nav.FocusHighlightListener
import app.register.hilt.HiltRegisterAccountFragment
import app.register.hilt.SelectedToggleClickListener
import app.ui.PrivacyProtocolClickListener
import app.ui.ServiceProtocolClickListener
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.EventWrapper
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import span.ClickableColorSpan
import ui.dialog.MessageDialogFragment

/**
 * Start of the register graph: the mobile, the agreement checkbox and the registration code
 * (smsType 1); the code step opens once the code is sent. WeChat login is offered too.
 */
class RegisterAccountFragment : HiltRegisterAccountFragment(R.layout.fragment_register_account),
    ViewModelOwner<RegisterViewModel> {
    private val binding by FragmentBinding(RegisterAccountBinding::class.java)

    /** Shared with the activity, which shows "already registered" and routes after login. */
    override val viewModel: RegisterViewModel by activityViewModels()

    /** The mobile a code was last asked for, until its code step opens. */
    private var pendingMobile: String? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleRegister.setNavigationOnClickListener { activity?.onBackPressed() }
            etRegisterMobile.onFocusChangeListener = FocusHighlightListener(this, 2)
            // The listener reacts only to later edits, so the next line sets the starting state,
            // for example when text is already in the field.
            etRegisterMobile.doAfterTextChanged { btnRegister.isEnabled = !it.isNullOrBlank() }
            btnRegister.isEnabled = !etRegisterMobile.text.isNullOrBlank()
            ivAgreePolicy.setOnClickListener(SelectedToggleClickListener.INSTANCE)
            // Lets the text view pass taps to the clickable spans.
            tvAgreePolicy.movementMethod = LinkMovementMethod.getInstance()
            tvAgreePolicy.text = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.register_agree))
                // Each span runs from the length before its append to the length after it: if the
                // lead-in is 10 characters and the agreement title is 6, the first span covers 10
                // to 16.
                var start = length
                append(getString(R.string.agreement))
                setSpan(ClickableColorSpan(R.color.main_color, ServiceProtocolClickListener(requireActivity())),
                    start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.and))
                start = length
                append(getString(R.string.policy))
                setSpan(ClickableColorSpan(R.color.main_color, PrivacyProtocolClickListener(requireActivity())),
                    start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            // Taps pass through a 500 ms throttleFirst before these checks. Collection is tied to
            // the view's lifecycle scope and ends when the view is destroyed.
            btnRegister.clickFlow().throttleFirst(500L).onEach {
                // Registration needs the agreement ticked first.
                if (!ivAgreePolicy.isSelected) {
                    MessageDialogFragment.Builder().apply {
                        setTitle(getString(R.string.hint))
                        message = getString(R.string.agreement_hint)
                        withPositiveButton(getString(R.string.known_it))
                    }.build().show(childFragmentManager, "agree")
                    return@onEach
                }
                // All whitespace is removed before counting, so a 13-character entry with two
                // spaces counts as 11 and passes. Anything under 11 gets a toast and sends
                // nothing, and longer entries are not rejected here.
                val mobile = etRegisterMobile.text.toString().filterNot { it.isWhitespace() }
                if (mobile.length < 11) {
                    ToastUtils.show(getString(R.string.input_correct_mobile))
                    return@onEach
                }
                // Set before sending so the progress observer below can find it.
                pendingMobile = mobile
                viewModel.sendRegisterCode(mobile)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            btnLoginWechat.clickFlow().throttleFirst(1000L).onEach {
                viewModel.launchWechatAuth()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun initObserver() {
        // The WeChat button follows loginStateFlow's boolean directly.
        viewModel.loginStateFlow.observeOnLifecycle { binding.btnLoginWechat.isEnabled = it }
        // The countdown starts once the code is sent: then the code step opens for that mobile.
        viewModel.progress.observeOnLifecycle {
            val mobile = pendingMobile
            // Only the value 60 with a pending mobile navigates, and later ticks pass through.
            // Clearing pendingMobile first means another 60 opens nothing unless a new send sets
            // it again.
            if (it == 60 && mobile != null) {
                pendingMobile = null
                findNavController().navigate(R.id.toVerify, bundleOf("mobile" to mobile))
            }
        }
        // WeChat's answer logs in from here as from the login screen
        EventBus.get().observeEvent(this, EventWrapper::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, DialogEventHandler(this) { viewModel.wechatLogin(it.message ?: "") })
    }
}
