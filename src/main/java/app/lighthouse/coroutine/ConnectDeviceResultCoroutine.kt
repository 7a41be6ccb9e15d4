/*
 * Forwards an address and code pair, unchanged, to the browser view model's pairEvents flow.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

internal class ConnectDeviceResultCoroutine(
    private val viewModel: BrowserViewModel,
    private val pair: Pair<String, Int>,
) {
    suspend operator fun invoke() {
        viewModel.pairEvents.emit(pair)
    }
}
