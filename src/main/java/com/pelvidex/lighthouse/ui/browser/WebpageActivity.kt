/*
 * Shows a single web page in a ProgressWebView. start() puts the URL and an optional title into
 * the intent. initData loads that URL, and initView shows the toolbar only when the title is not
 * blank. Loading-state events, debounced by 100 ms, go together with the status wrapper to
 * restoreUILoadingState. The lazy binding calls setContentView on first access.
 */
package com.pelvidex.lighthouse.ui.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.base.observeOnLifecycle
import app.binding.view.IntentUtils
import app.databinding.WebpageBinding
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.debounce
import status.StatusViewHelper
import ui.browser.WebpageActivityBase

class WebpageActivity : WebpageActivityBase() {

    private val binding: WebpageBinding by lazy {
        WebpageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override val webView: ProgressWebView by lazy {
        binding.webView
    }

    lateinit var loading: StatusViewHelper.StatusCallback

    override fun initData() {
        // A missing "data" extra loads an empty string.
        webView.loadUrl(intent.getStringExtra("data") ?: "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        val paGeBinding = binding
        webView.addJsInterface(this)

        // The toolbar is hidden when the title is null, empty or whitespace only.
        paGeBinding.titleWebpage.isVisible =
            !intent.getStringExtra("title").isNullOrBlank()

        paGeBinding.titleWebpage.title = intent.getStringExtra("title")
        paGeBinding.titleWebpage.setNavigationOnClickListener {
            finish()
        }
        paGeBinding.titleWebpage.setNavigationIcon(R.drawable.ic_arrow_back)
        // Only the web view is wrapped, not the whole root, so the toolbar stays visible during
        // retry and failure states.
        loading = StatusViewHelper.instance.wrap(paGeBinding.webView).also {
            it.onRetryListener = { paGeBinding.webView.reload() }
        }
    }

    override fun initObserver() {
        super.initObserver()
        webView.getLoadingStateEvent()
            .debounce(100)
            .observeOnLifecycle(this) { it.restoreUILoadingState(loading, null) }
    }

    companion object {

        /**
         * A null title produces a page without a toolbar; the IntentUtils calls adjust the intent
         * before it is started.
         */
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebpageActivity::class.java)
                .putExtra("data", url)
                .putExtra("title", title)
            IntentUtils.withFlag(intent)
            IntentUtils.withNewTask(intent)
            context.startActivity(intent)
        }
    }
}
