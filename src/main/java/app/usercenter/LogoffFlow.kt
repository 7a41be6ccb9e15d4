/*
 * Sends the token to logoutAccount as a body built by the model, and returns the response as is.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class LogoffFlow(private val token: String, private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<Any> {
        return model.api.logoutAccount(
            model.buildRequestBody(hashMapOf(
                "token" to token
            ))
        )
    }
}
