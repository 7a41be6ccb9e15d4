package com.pelvidex.lighthouse.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.databinding.FragmentLoginPasswordBinding
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import ext.collectFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login.PasswordBaseFragment
import span.ColorClickSpan
import span.LinkSpanHelper
import util.clickFlow
import util.throttleFirst
import util.withFlag

class LoginPasswordFragment : PasswordBaseFragment(R.layout.fragment_login_password),
    ViewModelOwner<LoginViewModel> {
    private val binding: FragmentLoginPasswordBinding by FragmentBinding(FragmentLoginPasswordBinding::class.java)
    /**
     * The view model is scoped to the activity, so this screen and the verify screen share one
     * login state.
     */
    override val viewModel: LoginViewModel by activityViewModels()
    private val navController by lazy { findNavController() }

    override fun initObserver() {
        collectFlow(viewModel.loginStateFlow) {
            // The WeChat button follows the shared view model's login state, so it is disabled
            // while that state is false.
            binding.btnLoginWechat.isEnabled = it
        }
    }

    override fun initUI(bundle: Bundle?) {
        // setup ui
        binding.titleBar.setNavigationOnClickListener { navController.popBackStack() }

        binding.etLoginMobile.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Login is enabled only when both the account and the password are non-blank; each
                // watcher checks the other field too, so either edit can turn it on or off.
                override fun afterTextChanged(editable: Editable?) {
                    binding.btnLogin.isEnabled =
                        !editable.isNullOrBlank() && !binding.etLoginPassword.text.isNullOrBlank()
                }
            })
        }

        binding.etLoginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.btnLogin.isEnabled =
                    !editable.isNullOrBlank() && !binding.etLoginMobile.text.isNullOrBlank()
            }
        })

        binding.etLoginMobile.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Mirrors the typed account into the label only while the field is unfocused; with
                // focus it gets null, which clears the label.
                binding.tvLoginTypeAccount.text = binding.etLoginMobile.text?.takeIf { hasFocus.not() }
            }
        }

        binding.tvLoginTypeAccount.run {
            // Repeat taps within 500 ms are dropped, so one tap leads back only once.
            clickFlow().throttleFirst(500L).onEach {
                requireActivity().onBackPressed()
            }.launchIn(lifecycleScope)
        }

        binding.tvLoginForgetPassword.run {
            clickFlow().throttleFirst(500L).onEach {
                val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
                startActivity(intent.withFlag())
            }.launchIn(lifecycleScope)
        }

        // login actions
        binding.btnLogin.run {
            clickFlow().throttleFirst(500L).onEach {
                // All whitespace is stripped from the account, including inner spaces, while the
                // password is sent exactly as typed.
                val account = binding.etLoginMobile.text.toString().filterNot { it.isWhitespace() }
                viewModel.passwordLogin(account, binding.etLoginPassword.text.toString())
            }.launchIn(lifecycleScope)
        }

        // wechat login
        binding.btnLoginWechat.run {
            // A longer 1000 ms throttle than the other buttons, so one tap starts WeChat auth only
            // once.
            clickFlow().throttleFirst(1000L).onEach {
                viewModel.launchWechatAuth()
            }.launchIn(lifecycleScope)
        }

        // register now trigger
        binding.signUpButton.run {
            // A movement method is needed for the click span to receive touches; without it the
            // link text stays inert.
            movementMethod = LinkSpanHelper.instance

            val length: Int
            val spanStr = SpannableStringBuilder().also {
                it.append(getString(R.string.not_yet_register))

                // Offset where the clickable register-now text begins, taken before appending it.
                length = it.length
                it.append(getString(R.string.register_now))
            }

            val span = ColorClickSpan(R.color.main_color) {
                // Both fields lose focus before leaving; clearing the account field's focus also
                // refills the account label.
                binding.etLoginMobile.clearFocus()
                binding.etLoginPassword.clearFocus()

                val intent = Intent(requireContext(), RegisterActivity::class.java)
                startActivity(intent.withFlag())
            }

            // The span starts where the prompt text ended, so only the register-now text is
            // clickable; inclusive-exclusive keeps it from growing over text appended after it.
            spanStr.setSpan(span, length, spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text = SpannedString(spanStr)
        }
    }
}
