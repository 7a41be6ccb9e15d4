package app.usercenter

/**
 * Logs in with phone and SMS code only; no password field.
 */
internal suspend fun codeLoginFlow(phone: String, smsCode: String, model: UserCenterModel): Any? {
    return model.api.codeLogin(model.buildRequestBody(hashMapOf("phone" to phone, "smsCode" to smsCode)))
}
