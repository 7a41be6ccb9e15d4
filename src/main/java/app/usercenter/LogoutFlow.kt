/*
 * Calls logout with a body the model builds from an empty map.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class LogoutFlow(private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<Any> {
        return model.api.logout(model.buildRequestBody(hashMapOf()))
    }
}
