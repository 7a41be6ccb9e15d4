/*
 * Fetches a URL's bytes through the browser view model and emits them to the caller's flow.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SaveFileContinuation(
    private val viewModel: BrowserViewModel,
    private val url: String,
) {

    suspend fun run(scope: FlowCollector<ByteArray>) {
        val bytes = viewModel.fetchBytes(url)
        // A null fetch result throws here instead of emitting.
        scope.emit(bytes!!)
    }
}
