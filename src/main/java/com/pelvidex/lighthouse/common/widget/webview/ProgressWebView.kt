/*
 * Wraps a transparent, JavaScript-enabled WebView with a thin horizontal progress bar over its top
 * edge, both as children of this FrameLayout. A ProgressWebChromeClient is given the progress bar
 * and an optional file chooser callback. A ProgressWebViewClient built on AppScope exposes a
 * loading-state flow for callers to collect. Scripts are run through evaluateJavascript, and a
 * bridge object can be registered under the name "android". removeWebView clears storage and
 * detaches the WebView when the host no longer needs it.
 */
package com.pelvidex.lighthouse.common.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.weltevik.lighthouse.R

import java.net.URLDecoder

import jsbridge.JsBridge

import logging.Logger

import scope.AppScope

import util.dp

import app.webview.FileChooserCallback
import app.webview.ProgressWebChromeClient
import app.webview.ProgressWebViewClient

import kotlinx.coroutines.flow.SharedFlow

import com.pelvidex.lighthouse.entity.LoadingEntity

@SuppressLint("SetJavaScriptEnabled")
class ProgressWebView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    private val jsInterfaceName = "android"

    private val webView: WebView by lazy {
        WebView(context, null, android.R.attr.webViewStyle).apply {
            setBackgroundColor(Color.TRANSPARENT)
            overScrollMode = OVER_SCROLL_NEVER
            with(settings) {
                setSupportZoom(false)
                javaScriptEnabled = true
                loadWithOverviewMode = true // 缩放至屏幕的大小
                domStorageEnabled = true
                //支持http https
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            webChromeClient = chromeClient
            webViewClient = this@ProgressWebView.webViewClient
        }
    }

    private var fileChooserCallback: FileChooserCallback? = null
    private val progressBar: ProgressBar by lazy {
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    }

    /**
     * The callback is captured here while it is still null. setFileChooseCallback later installs
     * a new client built with the given callback.
     */
    private val chromeClient = ProgressWebChromeClient(progressBar, fileChooserCallback)
    /**
     * Set once and never replaced, so getLoadingStateEvent always reflects this instance.
     */
    private val webViewClient = ProgressWebViewClient(AppScope.get())


    /**
     * The property initialisers above run before this block. So when addView first touches the
     * lazy webView, chromeClient and webViewClient already exist; moving this block above them
     * would hand the WebView null clients.
     */
    init {
        addView(
            webView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // The bar is 2dp tall and pinned to the top, drawn over the web content because it is
        // added second.
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, dp(2)).apply {
            gravity = Gravity.TOP
        })

        context.obtainStyledAttributes(attributeSet, R.styleable.ProgressWebView).run {
            // The bar is shown unless the attribute disables it.
            val showLoading = getBoolean(0, true)
            progressBar.visibility = if (showLoading) VISIBLE else GONE
            recycle()
        }
    }

    fun addJsInterface(jsInterface: JsBridge?) {
        webView.addJavascriptInterface(jsInterface, jsInterfaceName)
    }

    fun clearWebViewCache() {
        // WebStorage is a process-wide singleton, so this clears web storage for every WebView in
        // the app, not only this one.
        WebStorage.getInstance().deleteAllData()
        webView.clearHistory()
        webView.freeMemory()
        webView.clearCache(true)
        webView.clearFormData()
        Logger.log("WebView清除缓存")
    }

    fun removeWebView() {
        // Only acts while the WebView is still attached, so repeated calls do nothing.
        if (webView.parent != null) {
            clearWebViewCache()
            Logger.log("WebView移除控件")
            webView.removeJavascriptInterface(jsInterfaceName)
            webView.removeAllViews()
            webView.stopLoading()
            removeView(webView)
        }
    }

    fun setFileChooseCallback(callback: FileChooserCallback) {
        fileChooserCallback = callback
        // Installs a fresh chrome client because the one built at construction holds the callback
        // that was null then.
        webView.webChromeClient = ProgressWebChromeClient(progressBar, callback)
    }

    /**
     * The return value tells the caller whether history had a page to go back to. When it is
     * false, the caller can handle the back press itself.
     */
    fun goBack(): Boolean {
        val canGoBack = webView.canGoBack()
        if (canGoBack) {
            webView.goBack()
        }
        return canGoBack
    }

    fun evaluateJavascript(func: String){
        val url = "javascript:$func"
        Logger.log("JS交互:$url")
        // The result callback is null, so the script's return value is discarded.
        webView.evaluateJavascript(url, null)
    }

    fun loadUrl(url: String?) {
        // The URL is percent-decoded as UTF-8 before loading, so encoded characters are sent as
        // their decoded form and '+' becomes a space.
        webView.loadUrl(URLDecoder.decode(url, Charsets.UTF_8.name()))
    }

    fun reload() {
        webView.reload()
    }

    fun getLoadingStateEvent(): SharedFlow<LoadingEntity> = webViewClient.loadingState

}
