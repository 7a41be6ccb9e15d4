/*
 * Hosts a mini application in a ProgressWebView. Start-up asks the view model to refresh a token
 * for the applet id. Each non-null loginFlow value makes the activity pick the applet address (the
 * debug address first in H5 debug mode), set a relationId query parameter on it and load it. An
 * address that is not an HTTP URL, or any enabledFlow emission, shows a dialog that closes the
 * activity. Web view loading states, debounced, switch between the status wrapper's content and
 * failure views and show or hide the loading view.
 */
package com.pelvidex.lighthouse.ui.browser

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.observeOnLifecycle
import app.databinding.AppletActivityBinding
import coil.load
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.pelvidex.lighthouse.entity.LoadingStatus
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.weltevik.lighthouse.R
import debug.DebugConfig
import ui.dialog.MessageDialogFragment
import kotlinx.coroutines.flow.debounce
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import status.StatusViewHelper
import ui.browser.AppletActivityBase

class AppletActivity : AppletActivityBase() {

    /**
     * First access inflates the layout and calls setContentView, so whichever member first touches
     * binding or webView (here webView in initView) installs the layout, once.
     */
    val binding: AppletActivityBinding by lazy {
        AppletActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override val webView: ProgressWebView by lazy {
        binding.webView
    }

    /**
     * Assigned in initView; the loading-state observer reads it, so it must be set before that
     * observer first fires.
     */
    lateinit var loading: StatusViewHelper.StatusCallback

    /**
     * Read from the intent on every access, not cached; null when there is no "data" extra.
     */
    val appletEntity: MiniApplicationEntity?
        get() = intent.getParcelableExtra("data")

    /**
     * Built on first show and reused afterwards; its only button finishes the activity.
     */
    private val errorDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            message = getString(R.string.applet_url_error)
            messageGravity = Gravity.CENTER
            withNegativeButton(getString(R.string.close)) { finish() }
        }.build()
    }

    override fun initData() {
        // A missing entity or app id sends an empty string rather than null.
        viewModel.refreshToken(appletEntity?.appId.orEmpty())
    }

    override fun initView(savedInstanceState: Bundle?) {
        /* 订阅js接口 */
        webView.addJsInterface(this)
        //浏览器状态栏颜色
        window.statusBarColor = Color.WHITE

        binding.closeButton.setOnClickListener { onBackPressed() }

        binding.appletLogoView.load(appletEntity?.icon)

        binding.appletNameView.text = appletEntity?.appName

        loading = StatusViewHelper.instance.wrap(binding.root).also {
            it.onRetryListener = { binding.webView.reload() }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.loginFlow.observeOnLifecycle(this) {
            it?.let {
                // In H5 debug mode the debug address is preferred when present
                (if (DebugConfig.h5DebugState.value) {
                    appletEntity?.debugUrl ?: appletEntity?.url
                } else {
                    appletEntity?.url
                })?.toSpecifiedLink(linkId = getH5RelationId(), errorAction = {
                    errorDialog.show(supportFragmentManager, "close")
                })?.let { url ->
                    webView.loadUrl(url)
                }
            }
        }

        // The emitted value is ignored; every emission shows the error dialog.
        viewModel.enabledFlow.observeOnLifecycle(this) {
            errorDialog.show(supportFragmentManager, "close")
        }

        // Only a state that stays unchanged for 100 ms reaches the UI, so a LOADING quickly
        // followed by SUCCESS is handled as SUCCESS alone.
        webView.getLoadingStateEvent()
            .debounce(100)
            .observeOnLifecycle(this) { entity ->
                when (entity.getState()) {
                    LoadingStatus.LOADING -> {
                        loading.showContent()
                        // While loading, the spinner shows only if the event does not already
                        // report success.
                        binding.loadingView.isVisible = !entity.getSuccess()
                    }
                    LoadingStatus.SUCCESS -> {
                        loading.showContent()
                        binding.loadingView.isGone = true
                    }
                    LoadingStatus.FAILURE -> {
                        loading.showFailure()
                        binding.loadingView.isGone = true
                    }
                    else -> {}
                }
            }
    }

    /**
     * The applet address with the current relation id as its relationId parameter; an address
     * that is not a web URL runs [errorAction] and gives null.
     */
    private fun String.toSpecifiedLink(linkId: String, errorAction: () -> Unit): String? {
        val url = toHttpUrlOrNull()
        if (url == null) {
            errorAction()
            return null
        }
        return url.newBuilder().setQueryParameter("relationId", linkId).build().toString()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Under memory pressure the web view's cache is dropped as well.
        webView.clearWebViewCache()
    }
}
