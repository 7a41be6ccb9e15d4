/*
 * Hosts the forgotten-password flow and reacts to two outputs of its ResetPasswordViewModel.
 * passwordState carries a mobile to show in a non-cancelable registration dialog. A
 * LoginAction.Reset event on toastEvents shows a success toast and closes the activity.
 */
package com.pelvidex.lighthouse.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.databinding.ActivityForgetPasswordBinding
import app.lighthouse.coroutine.LoginAction
import app.login.nav.ForgetPasswordClickListener
import app.login.nav.ForgetPasswordHiltActivity
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment

/**
 * Hosts the forgotten-password graph (verify the mobile, then set a new password). A mobile that
 * is not registered is offered registration; a finished reset goes back to login.
 */
class ForgetPasswordActivity : ForgetPasswordHiltActivity(), ViewModelOwner<ResetPasswordViewModel> {
    /**
     * Reading binding for the first time inflates the layout and sets it as the content view.
     * Nothing is set until then.
     */
    private val binding by lazy {
        ActivityForgetPasswordBinding.inflate(LayoutInflater.from(this)).also { setContentView(it.root) }
    }

    override val viewModel: ResetPasswordViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Reading binding here forces that inflation during initView.
        binding
    }

    override fun initObserver() {
        observeOnLifecycle(viewModel.passwordState) {
            MessageDialogFragment.Builder().apply {
                // The dialog cannot be dismissed by back or an outside tap, so one of the two
                // buttons must be chosen.
                cancelable = false
                setTitle(getString(R.string.register_title))
                // The emitted value fills the format string, and the result is parsed as legacy
                // HTML.
                message = HtmlCompat.fromHtml(getString(R.string.format_unregistered, it), HtmlCompat.FROM_HTML_MODE_LEGACY)
                messageGravity = Gravity.CENTER
                // Registering starts RegisterActivity and finishes this activity, so going back
                // from registration does not return to the reset flow.
                withPositiveButton(getString(R.string.register_now), R.color.main_color) {
                    startActivity(Intent(this@ForgetPasswordActivity, RegisterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    finish()
                }
                withNegativeButton(getString(R.string.cancel), listener = ForgetPasswordClickListener.INSTANCE)
            }.build().show(supportFragmentManager, "unregistered")
        }
        observeOnLifecycle(viewModel.toastEvents) {
            // Other toast events are not acted on here.
            if (it == LoginAction.Reset) {
                ToastUtils.show(getString(R.string.reset_password_successful))
                finish()
            }
        }
    }

    companion object {
        internal const val DEFAULT_FLAG = 0
    }
}
