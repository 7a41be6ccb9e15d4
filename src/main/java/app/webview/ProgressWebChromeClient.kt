/*
 * Mirrors WebView load progress on an optional bar and hands file-chooser requests to an optional
 * callback.
 */
package app.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressWebChromeClient(
    private val progressBar: ProgressBar?,
    private val fileChooser: FileChooserCallback?,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        this@ProgressWebChromeClient.progressBar?.progress = newProgress
        // Progress runs from 0 to 100, so the bar hides only when loading completes and shows
        // again for any lower value.
        this@ProgressWebChromeClient.progressBar?.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {

        // Super is reached only when no fileChooser is set; its default returns false, so WebView
        // cancels the request.
        return fileChooser?.chooseFiles(filePathCallback, fileChooserParams)
            ?: super.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
    }
}
