/*
 * Parcelable result of a scanned QR code. qrCodeType picks the action through the is-checks, and a
 * null or unlisted type makes all three return false.
 */
package com.pelvidex.lighthouse.entity.camera

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QrcodeEntity(
    val qrCodeType: Int?,
    val token: String?,
    val joinCode: String?,
    val relationId: String?,
    val name: String? = null,
    val appId: String? = null
) : Parcelable {

    fun isJoinTeam(): Boolean {
        return qrCodeType == 1
    }

    fun isWebLogin(): Boolean {
        return qrCodeType == 2
    }

    fun isOperator(): Boolean {
        return qrCodeType == 8
    }
}
