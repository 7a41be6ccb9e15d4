/*
 * Pushes decoded scan text into the view model's input text flow.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel

internal suspend fun ScanCodeViewModel.onScanResult(result: String) {
    inputText.emit(result)
}
