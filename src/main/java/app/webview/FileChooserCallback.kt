/*
 * Lets a caller handle a WebView file-chooser request, returning true when it will answer the
 * callback.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

fun interface FileChooserCallback {

    fun chooseFiles(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean
}
