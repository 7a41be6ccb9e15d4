/*
 * Emits true on the browser model's statusEvents.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun ScanGunEventCoroutine1(model: BrowserViewModel) {
    model.statusEvents.emit(true)
}
