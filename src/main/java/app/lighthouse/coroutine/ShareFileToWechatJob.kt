/*
 * Loads the bytes at path and emits them, and a null result throws at !! before anything is
 * emitted.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.ShareFileToWechatJob(path: String, collector: kotlinx.coroutines.flow.FlowCollector<ByteArray>) {
    val file = fetchBytes(path)
    collector.emit(file!!)
}
