/*
 * Logs in with a phone number and SMS code, returning the API's LoginEntity response without
 * checking it here.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.login.LoginEntity

internal suspend fun codeLoginFlow(phone: String, smsCode: String, model: UserCenterModel): ApiResponse<LoginEntity> {
    return model.api.codeLogin(model.buildRequestBody(hashMapOf("phone" to phone, "smsCode" to smsCode)))
}
