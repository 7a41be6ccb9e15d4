package com.pelvidex.lighthouse.ui.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import base.WebBaseActivity
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.pelvidex.lighthouse.databinding.ActivityWebpageBinding
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.debounce
import status.StatusViewHelper
import util.withFlag
import util.withNewTask

class WebpageActivity : WebBaseActivity() {

    private val binding: ActivityWebpageBinding by lazy {
        ActivityWebpageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override val webView: ProgressWebView by lazy {
        binding.webView
    }

    lateinit var loading: StatusViewHelper.StatusCallback

    override fun initData() {
        // A missing url extra loads an empty string rather than failing.
        webView.loadUrl2(intent.getStringExtra("data") ?: "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        val paGeBinding = binding
        webView.addJsInterface(this)

        // The toolbar is hidden when no title or a blank title was passed.
        paGeBinding.titleWebpage.isVisible =
            !intent.getStringExtra("title").isNullOrBlank()

        paGeBinding.titleWebpage.title = intent.getStringExtra("title")
        paGeBinding.titleWebpage.setNavigationOnClickListener {
            finish()
        }
        paGeBinding.titleWebpage.setNavigationIcon(R.drawable.ic_arrow_back)
        // The status view covers only the WebView, so the toolbar and its back button stay usable
        // on error.
        loading = StatusViewHelper.instance.register(paGeBinding.webView).also {
            it.retryAction = { paGeBinding.webView.reload() }
        }
    }

    override fun initObserver() {
        super.initObserver()
        webView.loadingStateEvent
            .debounce(100)
            .observeOnLifecycle(this) { it.restoreUILoadingState(loading, null) }
    }

    companion object {

        /**
         * Usable from any context: the new-task flag lets a non-activity context start this
         * screen.
         */
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebpageActivity::class.java)
                .putExtra("data", url)
                .putExtra("title", title)
            intent.withFlag()
            intent.withNewTask()
            context.startActivity(intent)
        }
    }
}
