/*
 * Sends the SMS code and phone number to checkLogoutAccount as a body built by the model, and
 * returns the response as is.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class LogoffCodeFlow(private val smsCode: String, private val phone: String, private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<String> {
        return model.api.checkLogoutAccount(
            model.buildRequestBody(hashMapOf(
                "smsCode" to smsCode,
                "phone" to phone
            ))
        )
    }
}
