/*
 * Fetches the mini application list by sending an empty parameter map through
 * model.buildRequestBody to getApplicationList, returning its response unchanged.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity

class MiniApplicationFlow(
    private val model: UserCenterModel,
) {
    suspend operator fun invoke(): ApiResponse<List<MiniApplicationEntity>> {
        val body = model.buildRequestBody(hashMapOf<String, Any?>())
        return model.api.getApplicationList(body)
    }
}
