/*
 * Reports a crash: app version, system version, device brand and crash text go into one new map on
 * each call, which is encoded by the model's buildRequestBody and posted to uploadCrashLog.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class UploadCrashContentFlow(private val appVersion: String,
                             private val systemVersion: String,
                             private val brand: String,
                             private val content: String,
                             private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<Any> {
        val map = hashMapOf<String, Any>()
        map["appVersion"] = appVersion
        map["systemVersion"] = systemVersion
        map["brand"] = brand
        map["content"] = content
        val requestBody = model.buildRequestBody(map)
        return model.api.uploadCrashLog(requestBody)
    }
}
