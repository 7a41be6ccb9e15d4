/*
 * Emits true on the browser model's statusEvents, the same as ScanGunEventCoroutine1.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun ScanGunEventCoroutine2(model: BrowserViewModel) {
    model.statusEvents.emit(true)
}
