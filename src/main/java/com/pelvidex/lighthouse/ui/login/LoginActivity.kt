/*
 * Hosts the login screen and reacts to view model flows and an event-bus event rather than to its
 * own views. An emission on mobileCodeFlow opens a non-cancelable dialog that offers registration.
 * A LoginState.Success rebuilds the activity stack with IdentityActivity on top, and a
 * WechatAuthenticated result opens WechatRegisterActivity. Dialog events from the bus are turned
 * into a wechatLogin call on the view model.
 */
package com.pelvidex.lighthouse.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.lighthouse.core.DialogEventHandler
import app.login.nav.LoginHiltActivity
import app.login.nav.LoginWechatClickListener
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.EventWrapper
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import app.databinding.LoginActivityBinding
import ui.dialog.MessageDialogFragment
import kotlinx.coroutines.Dispatchers
import app.lighthouse.coroutine.LoginResult
import state.LoginState

class LoginActivity : LoginHiltActivity(), ViewModelOwner<LoginViewModel> {

    /**
     * Calls the generated binding's static inflate(LayoutInflater) by reflection and installs its
     * root as the content view, so the layout appears exactly when this lazy is first read.
     */
    private val bindingLazy: Lazy<LoginActivityBinding> = lazy {
        val binding = LoginActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LoginActivityBinding
        setContentView(binding.root)
        binding
    }

    override val viewModel: LoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Reading the value here forces inflation and setContentView. Without this read the layout
        // would stay unset until something else read bindingLazy.
        val binding = bindingLazy.value
    }

    override fun onStart() {
        super.onStart()
        // touches the lazy view model so it exists once the activity is started
        viewModel
    }

    override fun initObserver() {
        observeOnLifecycle(viewModel.mobileCodeFlow) {
            val builder = MessageDialogFragment.Builder()
            builder.cancelable = false
            builder.setTitle(getString(R.string.register_title))
            // The value from the flow is formatted into the string resource, and the result is
            // parsed as legacy HTML so that markup in the resource renders as styled text.
            builder.message = HtmlCompat.fromHtml(
                getString(R.string.format_unregistered, it),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            builder.messageGravity = Gravity.CENTER
            builder.withPositiveButton(
                getString(R.string.register_now),
                R.color.main_color,
                listener = { startActivity(Intent(this@LoginActivity, RegisterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)) }
            )
            builder.withNegativeButton(getString(R.string.cancel), listener = LoginWechatClickListener.LOGIN_CLICK)
            builder.build().show(supportFragmentManager, "unregistered")
        }

        observeOnLifecycle(viewModel.toastEvents) {
            when (it) {
                is LoginState.Success -> {
                    // In startActivities the last intent ends up on top, so the task holds a new
                    // LoginActivity under IdentityActivity. Finishing this instance means that
                    // backing out of the identity screen lands on a fresh login screen.
                    val identity = Intent(this@LoginActivity, IdentityActivity::class.java)
                    val finish = Intent(this@LoginActivity, LoginActivity::class.java)
                    startActivities(arrayOf(finish, identity))
                    finish()
                }
                is LoginResult.WechatAuthenticated ->
                    startActivity(Intent(this@LoginActivity, WechatRegisterActivity::class.java).putExtra("data", it.auth))
            }
        }

        val observer = DialogEventHandler(this) {
            // A null message falls back to an empty string before wechatLogin is called.
            viewModel.wechatLogin(it.message ?: "")
        }
        // Subscribes under the EventWrapper class name with RESUMED as the lifecycle state.
        // Dispatchers.Main.immediate runs the handler at once when the event already arrives on
        // the main thread.
        EventBus.get().observeEvent(
            this,
            EventWrapper::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            observer
        )
    }

    companion object {
        internal const val DEFAULT_FLAG = 0
    }

}
