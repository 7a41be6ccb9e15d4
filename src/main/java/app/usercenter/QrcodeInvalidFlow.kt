/*
 * Calls appScan with appId and token added only when non-blank, so if both are null or blank the
 * map sent is empty.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun qrcodeInvalidFlow(appId: String?, token: String?, model: UserCenterModel): ApiResponse<Any> {
    return model.api.appScan(model.buildRequestBody(
        hashMapOf<String, Any>().apply {
            if (!appId.isNullOrBlank()) {
                put("appId", appId)
            }
            if (!token.isNullOrBlank()) {
                put("token", token)
            }
        }
    ))
}
