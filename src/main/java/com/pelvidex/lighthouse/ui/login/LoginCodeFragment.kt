package com.pelvidex.lighthouse.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.binding.view.IntentUtils
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.databinding.LoginCodeBinding
import app.login.nav.FocusHighlightListener
import app.login.nav.LoginCodeHiltFragment
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Start of the login graph: log in by SMS. The code goes to the entered mobile and the verify step
 * opens once it is sent; also WeChat login, registration and the switch to password login.
 */
class LoginCodeFragment : LoginCodeHiltFragment(R.layout.fragment_login_code), ViewModelOwner<LoginViewModel> {
    private val binding by FragmentBinding(LoginCodeBinding::class.java)

    /** Shared with the activity, which shows the "not registered" dialog. */
    override val viewModel: LoginViewModel by activityViewModels()

    /** The mobile a code was last asked for, until its verify step opens. */
    private var pendingMobile: String? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            etLoginMobile.onFocusChangeListener = FocusHighlightListener(this, 1)
            etLoginMobile.doAfterTextChanged { btnLogin.isEnabled = !it.isNullOrBlank() }
            btnLogin.isEnabled = !etLoginMobile.text.isNullOrBlank()
            // throttleFirst takes the first click and drops the rest within 500 ms, so a double
            // tap sends one code.
            btnLogin.clickFlow().throttleFirst(500L).onEach {
                // Whitespace is removed first, so "123 4567 8901" counts as 11 characters.
                val mobile = etLoginMobile.text.toString().filterNot { it.isWhitespace() }
                // Input shorter than 11 characters is refused with a toast. Longer input is sent
                // as is.
                if (mobile.length < 11) {
                    ToastUtils.show(getString(R.string.input_correct_mobile))
                    return@onEach
                }
                // Recorded before the request, so the progress observer knows which mobile to open
                // verify for.
                pendingMobile = mobile
                viewModel.sendLoginMobileCode(mobile)
            }.launchIn(lifecycleScope)
            // WeChat uses a longer window of 1000 ms between accepted clicks.
            btnLoginWechat.clickFlow().throttleFirst(1000L).onEach {
                viewModel.launchWechatAuth()
            }.launchIn(lifecycleScope)
            btnRegister.clickFlow().throttleFirst(500L).onEach {
                startActivity(IntentUtils.withFlag(Intent(requireContext(), RegisterActivity::class.java)))
            }.launchIn(lifecycleScope)
            tvLoginTypePassword.clickFlow().throttleFirst(500L).onEach {
                findNavController().navigate(R.id.toPassword)
            }.launchIn(lifecycleScope)
        }
    }

    override fun initObserver() {
        // The WeChat button is enabled only while loginStateFlow is true.
        viewModel.loginStateFlow.observeOnLifecycle { binding.btnLoginWechat.isEnabled = it }
        // The countdown starts once the code is sent: then the verify step opens for that mobile.
        viewModel.progress.observeOnLifecycle {
            val mobile = pendingMobile
            // 60 is taken as the start of the countdown. A mobile must also be pending, so ticks
            // from an earlier send do not navigate.
            if (it == 60 && mobile != null) {
                // Cleared before navigating, so a later 60 without a new send does not open verify
                // again.
                pendingMobile = null
                findNavController().navigate(R.id.toVerify, bundleOf("mobile" to mobile))
            }
        }
    }
}
