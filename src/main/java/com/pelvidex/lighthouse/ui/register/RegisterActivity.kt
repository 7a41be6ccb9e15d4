package com.pelvidex.lighthouse.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.base.ViewModelOwner
import app.binding.view.IntentUtils
import app.lighthouse.coroutine.LoginResult
import state.LoginState
import app.register.hilt.HiltRegisterActivity
import app.databinding.ActivityRegisterBinding
import ui.dialog.MessageDialogFragment
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import com.weltevik.lighthouse.R

/**
 * Registration screen host; routes to login, identity verification or the WeChat registration
 * screen depending on what the shared view model emits.
 */
class RegisterActivity : HiltRegisterActivity(), ViewModelOwner<RegisterViewModel> {

    private val binding: ActivityRegisterBinding by binding()
    override val viewModel: RegisterViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the binding inflates the layout and sets it as the content view.
        binding
    }

    override fun initObserver() {
        lifecycleScope.launchWhenStarted {
            viewModel.codeRequestState.collect { accountFormatted ->
                MessageDialogFragment.Builder().apply {
                    // Not cancelable: the only way out is the button, which guarantees the move to
                    // login.
                    cancelable = false
                    setTitle(getString(R.string.registered))
                    // The format string carries HTML markup, so it is parsed rather than set as
                    // plain text.
                    message = HtmlCompat.fromHtml(
                        getString(R.string.format_registered, accountFormatted),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    messageGravity = Gravity.CENTER
                    withNegativeButton(
                        getString(R.string.known_it),
                        R.color.main_color,
                        listener = {
                            finish()
                            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                        }
                    )
                    build().show(supportFragmentManager, "registered")
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.toastEvents.collect { state ->
                if (state == LoginState.Success) {
                    // Login is placed beneath identity in the back stack, with task flags on the
                    // login intent, so backing out of identity lands on login rather than this
                    // screen.
                    startActivities(
                        arrayOf(
                            loginActivity(),
                            identityActivity()
                        )
                    )
                    // Finished after launching so registration cannot be returned to once the code
                    // is confirmed.
                    finish()
                } else if (state is LoginResult.WechatAuthenticated) {
                    wechatRegisterActivity(state)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Touching the lazy view model here creates it by the time the collectors started in
        // launchWhenStarted run.
        viewModel
    }

    private fun Context.wechatRegisterActivity(state: LoginResult.WechatAuthenticated) =
        startActivity(Intent(this, WechatRegisterActivity::class.java).putExtra("data", state.auth))

    private fun Context.identityActivity(): Intent = Intent(this, IdentityActivity::class.java)

    private fun Context.loginActivity(): Intent =
        Intent(this, LoginActivity::class.java).apply { IntentUtils.withTaskFlags(this) }
}
