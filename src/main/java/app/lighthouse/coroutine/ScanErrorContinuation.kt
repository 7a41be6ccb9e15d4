/*
 * Whatever the scan failure, emits true on the view model's torchOn flow.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel

internal class ScanErrorContinuation(
    private val viewModel: ScanCodeViewModel,
) {

    suspend fun run(cause: Throwable) {
        viewModel.torchOn.emit(true)
    }
}
