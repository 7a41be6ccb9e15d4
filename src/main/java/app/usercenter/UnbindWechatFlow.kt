/*
 * Sends an empty parameter map through model.buildRequestBody to the unbind endpoint and returns
 * its response unchanged.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

/** 作用：解除微信关联 */
class UnbindWechatFlow(
    private val model: UserCenterModel,
) {
    suspend operator fun invoke(): ApiResponse<Any?> {
        val body = model.buildRequestBody(hashMapOf<String, Any?>())
        return model.api.unbindWechat(body)
    }
}
