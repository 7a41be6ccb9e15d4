/*
 * Posts the network-error text to the browser model's message channel, using no error details.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

suspend fun saveFileErrorCoroutine(model: BrowserViewModel) {
    model.compressMessageChannel.emit(model.appContext.getString(R.string.exception_net)) // 网络异常
}
