/*
 * Requests WeChat binding status through the model, with no body fields.
 */
package app.usercenter

internal suspend fun hasBindWechatFlow(model: UserCenterModel) = model.api.isBindWeChat(model.buildRequestBody(
    hashMapOf()
))
