/*
 * Wraps phone and code with the model's request builder and calls the internal WeChat bind
 * endpoint.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun bindWechatFlow(phone: String, code: String, model: UserCenterModel): ApiResponse<String> {
    return model.api.bindWeChatInternal(model.buildRequestBody(hashMapOf("phone" to phone, "code" to code)))
}
