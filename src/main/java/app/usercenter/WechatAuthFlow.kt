/*
 * Sends a code to wechatLogin; the result is typed only as Any?.
 */
package app.usercenter

internal suspend fun wechatAuthFlow(code: String, model: UserCenterModel): Any? {
    return model.api.wechatLogin(model.buildRequestBody(hashMapOf("code" to code)))
}
