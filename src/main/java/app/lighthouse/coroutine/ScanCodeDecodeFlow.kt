/*
 * Turns a flow of bitmaps into a flow of QR code texts, decoding each frame with HMS ScanUtil only
 * while it is collected.
 */
package app.lighthouse.coroutine

import android.graphics.Bitmap
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import app.common.QrCodeAnalyzer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 扫描二维码解析数据 Flow
 *
 * @property upstream   上游图片
 * @property model           ViewModel
 */
class ScanCodeDecodeFlow(
    private val upstream: Flow<Bitmap>,
    private val model: ScanCodeViewModel
) : Flow<String> {
    /**
     * Takes the first scan's text. No result, an empty array or blank text throws
     * NullPointerException, which ends collection with an error, so one unreadable frame stops the
     * whole flow.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect { value ->
            val originalValue = ScanUtil.decodeWithBitmap(
                model.appContext, value, QrCodeAnalyzer.scanOptions
            )?.takeIf(Array<HmsScan>::isNotEmpty)?.get(0)?.originalValue?.takeIf(String::isNotBlank)
                ?: throw NullPointerException()
            collector.emit(originalValue)
        }
}
