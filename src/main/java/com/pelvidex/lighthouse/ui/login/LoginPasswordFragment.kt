/*
 * Builds the password login screen: it keeps the login button enabled only while both the account
 * and password fields hold non-blank text, and sends the account with whitespace removed plus the
 * raw password to the activity-scoped LoginViewModel. The second login button is enabled by
 * loginStateFlow. Other controls go back, open password recovery, or open registration through a
 * clickable span.
 */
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
import app.base.ViewModelOwner
import app.binding.view.withFlag
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.login.nav.LoginPasswordHiltFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.LoginPasswordBinding
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.text.method.LinkMovementMethod
import span.ClickableColorSpan

class LoginPasswordFragment : LoginPasswordHiltFragment(R.layout.fragment_login_password),
    ViewModelOwner<LoginViewModel> {
    private val binding: LoginPasswordBinding by FragmentBinding(LoginPasswordBinding::class.java)
    /**
     * Scoped to the activity through activityViewModels, so this fragment and LoginVerifyFragment
     * share one LoginViewModel instance and its state.
     */
    override val viewModel: LoginViewModel by activityViewModels()
    private val navController by lazy { findNavController() }

    override fun initObserver() {
        // Each value emitted by loginStateFlow sets whether loginWechatButton is enabled, so the
        // button follows the view model's state rather than the input fields.
        viewModel.loginStateFlow.observeOnLifecycle {
            binding.loginWechatButton.isEnabled = it
        }
    }

    override fun onViewReady(bundle: Bundle?) {
        // setup ui
        binding.passwordTitle.setNavigationOnClickListener { navController.popBackStack() }

        binding.mobileInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Both fields are checked here and in the password watcher, so the result is
                    // the same whichever field changed: the button is enabled only when neither is
                    // null or blank.
                    binding.loginButton.isEnabled =
                        !editable.isNullOrBlank() && !binding.passwordInput.text.isNullOrBlank()
                }
            })
        }

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.loginButton.isEnabled =
                    !editable.isNullOrBlank() && !binding.mobileInput.text.isNullOrBlank()
            }
        })

        binding.mobileInput.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // takeIf returns null while the field has focus, which clears the label; when
                // focus leaves, the label shows the typed account.
                binding.typeAccountButton.text = binding.mobileInput.text?.takeIf { hasFocus.not() }
            }
        }

        binding.typeAccountButton.run {
            clickFlow().throttleFirst(500L).onEach {
                // Triggers the activity's back handling instead of navigating within this screen.
                requireActivity().onBackPressed()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        binding.forgotPasswordButton.run {
            clickFlow().throttleFirst(500L).onEach {
                val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
                startActivity(intent.withFlag())
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // login actions
        binding.loginButton.run {
            clickFlow().throttleFirst(500L).onEach {
                // Removes every whitespace character, so an entry of "138 0013 8000" is sent as
                // "13800138000". The password is passed unchanged.
                val account = binding.mobileInput.text.toString().filterNot { it.isWhitespace() }
                viewModel.passwordLogin(account, binding.passwordInput.text.toString())
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // wechat login
        binding.loginWechatButton.run {
            clickFlow().throttleFirst(1000L).onEach {
                viewModel.launchWechatAuth()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // register now trigger
        binding.signUpButton.run {
            // Without LinkMovementMethod, taps on the TextView would not reach the clickable span
            // set below.
            movementMethod = LinkMovementMethod.getInstance()

            val length: Int
            val spanStr = SpannableStringBuilder().also {
                it.append(getString(R.string.not_yet_register))

                // Records where the first string ends before the second is appended, so the span
                // covers only the register_now text. For example, a 10-character prefix and a
                // 4-character suffix give a span from 10 to 14.
                length = it.length
                it.append(getString(R.string.register_now))
            }

            val span = ClickableColorSpan(R.color.main_color) {
                // Clearing focus on mobileInput fires the focus listener above, which copies the
                // account into typeAccountButton before registration opens.
                binding.mobileInput.clearFocus()
                binding.passwordInput.clearFocus()

                val intent = Intent(requireContext(), RegisterActivity::class.java)
                startActivity(intent.withFlag())
            }

            spanStr.setSpan(span, length, spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Wraps the builder in an immutable SpannedString, so the span positions cannot change
            // after this point.
            text = SpannedString(spanStr)
        }
    }
}
