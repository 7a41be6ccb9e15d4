/*
 * Wraps the new phone and its SMS code with the model's request builder and calls setNewPhone.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun changeMobileFlow(phone: String, smsCode: String, model: UserCenterModel): ApiResponse<Any> {
    return model.api.setNewPhone(model.buildRequestBody(hashMapOf("phone" to phone, "smsCode" to smsCode)))
}
