/*
 * Sends phone and SMS code to checkPhoneBindWechat; the result is untyped Any?.
 */
package app.usercenter

internal suspend fun wechatMobileBindableFlow(phone: String, smsCode: String, model: UserCenterModel): Any? {
    return model.api.checkPhoneBindWechat(model.buildRequestBody(hashMapOf("phone" to phone, "smsCode" to smsCode)))
}
