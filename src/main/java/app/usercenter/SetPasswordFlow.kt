/*
 * Submits a phone number and password to set a first password, and returns the API's response,
 * which may be null.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun setPasswordFlow(
    phone: String,
    psw: String,
    model: UserCenterModel
): ApiResponse<Any?>? {
    return model.api.setFirstPassword(model.buildRequestBody(
        hashMapOf(
            "phone" to phone,
            "password" to psw
        )
    ))
}
