/*
 * Posts an empty parameter map, turned into a body by the model's buildRequestBody, to
 * checkBeforeLogout and returns that response unchanged.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class BeforeLogoffFlow(private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<Any> {
        val map = hashMapOf<String, Any>()
        val requestBody = model.buildRequestBody(map)
        return model.api.checkBeforeLogout(requestBody)
    }
}
