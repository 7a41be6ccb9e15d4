package com.pelvidex.lighthouse.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import base.ViewModelOwner
import bus.EventBus
import bus.WechatLoginEvent
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity
import com.pelvidex.lighthouse.viewmodel.LoginViewModel
import com.weltevik.lighthouse.R
import core.observeOnLifecycle
import databinding.ActivityLoginBinding
import ui.dialog.MessageDialogFragment
import app.lighthouse.core.UiEvent
import kotlinx.coroutines.Dispatchers
import listener.ClickDispatcher
import login.EmptyClickListener
import login.LoginBaseActivity
import app.lighthouse.coroutine.LoginResult
import wechat.WechatAuthObserver

class LoginActivity : LoginBaseActivity(), ViewModelOwner<LoginViewModel> {

    /**
     * Inflates through the binding's static inflate method by reflection and sets the content view
     * the first time the value is read.
     */
    private val bindingLazy: Lazy<ActivityLoginBinding> = lazy {
        val binding = ActivityLoginBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityLoginBinding
        setContentView(binding.root)
        binding
    }

    override val viewModel: LoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Reading the value here runs the lazy block, so the layout is inflated and attached
        // during initView.
        val binding = bindingLazy.value
    }

    override fun onStart() {
        super.onStart()
        // touches the lazy view model so it exists once the activity is started
        viewModel
    }

    override fun initObserver() {
        observeOnLifecycle(viewModel.wechatCodeFlow) {
            val builder = MessageDialogFragment.Builder()
            // Not cancelable, so the user must pick register or cancel.
            builder.cancelable = false
            builder.title(getString(R.string.register_title))
            // The unregistered message is formatted with the emitted value and rendered as legacy
            // HTML.
            builder.message = HtmlCompat.fromHtml(
                getString(R.string.format_unregistered, it),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            builder.gravity = Gravity.CENTER
            builder.positiveButton(
                getString(R.string.register_now),
                R.color.main_color,
                listener = ClickDispatcher(this@LoginActivity, 8)
            )
            builder.negativeButton(getString(R.string.cancel), listener = EmptyClickListener.INSTANCE)
            builder.build().show(supportFragmentManager, "unregistered")
        }

        observeOnLifecycle(viewModel.loginStateFlow) {
            when (it) {
                is UiEvent.AccountState -> {
                    val identity = Intent(this@LoginActivity, IdentityActivity::class.java)
                    val finish = Intent(this@LoginActivity, LoginActivity::class.java)
                    // Starts a fresh LoginActivity beneath IdentityActivity and finishes this one,
                    // so going back from identity lands on a new login screen.
                    startActivities(arrayOf(finish, identity))
                    finish()
                }
                is LoginResult.WechatAuthenticated ->
                    startActivity(Intent(this@LoginActivity, WechatRegisterActivity::class.java).putExtra("data", it.auth))
            }
        }

        val observer = WechatAuthObserver(this) {
            // A null message is passed on as an empty string.
            viewModel.wechatLogin(it.message ?: "")
        }
        // Events reach the observer only while at least RESUMED, on the main dispatcher without
        // redispatch when already on the main thread.
        EventBus.getInstance().observeEvent(
            this,
            WechatLoginEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            observer
        )
    }

    companion object {
        internal const val DEFAULT_FLAG = 0
    }

}
