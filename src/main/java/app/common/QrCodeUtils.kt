/*
 * Holds a created-minus-destroyed activity count and the last parsed QR code entity, and parses QR
 * code deep-link URIs.
 */
package app.common

import android.net.Uri
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity

object QrCodeUtils {
    var lastQrcode: QrcodeEntity? = null

    var activityCount = 0
        private set

    fun incActivityCount() = ++activityCount

    fun decActivityCount() = --activityCount


    /**
     * Missing parameters default to empty and fail the check; for example,
     * ?qrCodeType=8&relationId=42 gives QrcodeEntity(8, null, null, "42").
     */
    fun parseQrcode(uri: Uri?): QrcodeEntity? {
        uri ?: return null
        val qrCodeType = uri.getQueryParameter("qrCodeType") ?: ""


        val relationId = uri.getQueryParameter("relationId") ?: ""
        if (qrCodeType == "8" && relationId.isNotBlank())
            return QrcodeEntity(8, null, null, relationId)
        return null
    }
}
