/*
 * Removes a device registration for a user. invoke sends the device code, the fixed client type
 * ANDROID and the user id to the device deletion endpoint and returns its response.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class UnbindDeviceTokenFlow(
    private val devCode: String,
    private val currentUserId: String,
    private val model: UserCenterModel,
) {
    companion object {
        private const val CLIENT_TYPE = "ANDROID"
    }

    suspend operator fun invoke(): ApiResponse<Any> {
        val body = model.buildRequestBody(
            hashMapOf<String, Any?>(
                "devCode" to devCode,
                "clientType" to CLIENT_TYPE,
                "currentUserId" to currentUserId,
            ),
        )
        return model.api.deleteUmengDevice(body)
    }
}
