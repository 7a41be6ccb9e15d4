/*
 * Emits one 300 by 300 QR code bitmap that encodes the given URL with a userId query parameter
 * appended from MMKV's default store.
 */
package app.binding.view

import android.graphics.Bitmap
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanBase
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun FlowCollector<Bitmap>.setQrcodeCoroutine(url: String) {
    // toHttpUrl throws on a string that is not a valid http or https URL, so the flow fails before
    // it emits anything.
    val builder = url.toHttpUrl()
        .newBuilder()
    val mmkv = MMKV.defaultMMKV()
    val httpUrl = builder
        .addQueryParameter(
            "userId",
            if (mmkv.containsKey("userId")) {
                mmkv.decodeString("userId")
            } else {
                null
            }
        )
        .build()
        .toString()

    val qrCode = ScanUtil.buildBitmap(
        httpUrl,                        //二维码内容
        HmsScanBase.QRCODE_SCAN_TYPE,   //二维码格式
        300,                            //二维码宽度
        300,                            //二维码高度
        null                            //二维码生成选项
    )
    emit(qrCode)
}
