/*
 * Reports a file-sharing failure by emitting the network-error string, and nothing is sent to the
 * collector.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

suspend fun BrowserViewModel.ShareFileErrorJob(
    collector: kotlinx.coroutines.flow.FlowCollector<ByteArray>,
    e: Throwable
) {
    compressMessageChannel.emit(appContext.getString(R.string.exception_net))
}
