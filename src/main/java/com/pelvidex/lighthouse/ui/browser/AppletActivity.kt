package com.pelvidex.lighthouse.ui.browser

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BrowserBaseActivity
import coil.load
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.pelvidex.lighthouse.databinding.ActivityAppletBinding
import com.pelvidex.lighthouse.entity.LoadingStatus
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.weltevik.lighthouse.R
import debug.DebugConfig
import ui.dialog.MessageDialogFragment
import kotlinx.coroutines.flow.debounce
import status.StatusViewHelper

class AppletActivity : BrowserBaseActivity() {

    /**
     * Inflating also calls setContentView, so the layout is attached the first time binding or
     * webView is read, not at creation.
     */
    val binding: ActivityAppletBinding by lazy {
        ActivityAppletBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override val webView: ProgressWebView by lazy {
        binding.webView
    }

    lateinit var loading: StatusViewHelper.StatusCallback

    val appletEntity: MiniApplicationEntity?
        get() = intent.getParcelableExtra("data")

    private val errorDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            message = getString(R.string.applet_url_error)
            gravity = Gravity.CENTER
            // The only button finishes the activity, so this dialog ends the applet.
            addButton(getString(R.string.close)) { finish() }
        }.build()
    }

    override fun initData() {
        // A missing applet entity or appId still triggers the refresh, with an empty id.
        viewModel().refreshToken(appletEntity?.appId.orEmpty())
    }

    override fun initView(savedInstanceState: Bundle?) {
        /* 订阅js接口 */
        webView.addJsInterface(this)
        //浏览器状态栏颜色
        window.statusBarColor = Color.WHITE

        binding.closeButton.setOnClickListener { onBackPressed() }

        binding.ivAppletLogo.load(appletEntity?.icon)

        binding.appletNameView.text = appletEntity?.appName

        // Must run before initObserver delivers loading events, since loading is lateinit.
        loading = StatusViewHelper.instance.register(binding.root).also {
            it.retryAction = { binding.webView.reload() }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The page loads only after a non-null login result arrives; a null emission loads
        // nothing.
        viewModel().loginFlow.observeOnLifecycle(this) {
            it?.let {
                // In H5 debug mode the debug address is preferred when present
                (if (DebugConfig.h5DebugState.value) {
                    // In H5 debug mode a null debugUrl falls back to the regular url; outside
                    // debug mode debugUrl is ignored.
                    appletEntity?.debugUrl ?: appletEntity?.url
                } else {
                    appletEntity?.url
                })?.toSpecifiedLink(linkId = h5RelationId, errorAction = {
                    errorDialog.show(supportFragmentManager, "close")
                })?.let { url ->
                    webView.loadUrl2(url)
                }
            }
        }

        // Any emission shows the close dialog, whatever its value.
        viewModel().enabledFlow.observeOnLifecycle(this) {
            errorDialog.show(supportFragmentManager, "close")
        }

        webView.loadingStateEvent
            .debounce(100)
            .observeOnLifecycle(this) { entity ->
                when (entity.state) {
                    LoadingStatus.LOADING -> {
                        loading.removeAllView()
                        // While loading, the spinner shows only if the event does not already
                        // report success.
                        binding.loadingView.isVisible = !entity.success
                    }
                    LoadingStatus.SUCCESS -> {
                        loading.removeAllView()
                        binding.loadingView.isGone = true
                    }
                    LoadingStatus.FAILURE -> {
                        // The error view's retry reloads the WebView, as set in initView.
                        loading.showError()
                        binding.loadingView.isGone = true
                    }
                    else -> {}
                }
            }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        webView.clearWebViewCache()
    }
}
