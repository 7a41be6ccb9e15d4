/*
 * Emits the localized QR-code analysis failure text to the scan page's message channel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import com.weltevik.lighthouse.R

internal suspend fun ScanCodeViewModel.onQrCodeDecodeFailure() {
    compressMessageChannel.emit(appContext.getString(R.string.qrcode_analysis_failed))
}
