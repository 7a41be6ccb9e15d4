/*
 * Waits half a second, then emits true on the model's cameraReady flow; cancelling during the wait
 * skips the emit.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlinx.coroutines.delay

suspend fun scanResultDelayCoroutine(model: ScanCodeViewModel) {
    delay(500)
    model.cameraReady.emit(true)
}
