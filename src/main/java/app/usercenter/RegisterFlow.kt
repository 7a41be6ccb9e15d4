package app.usercenter

/**
 * 注册
 */
internal suspend fun registerFlow(model: UserCenterModel, phone: String, smsCode: String) =
    model.api.codeSignIn(model.buildRequestBody(
        hashMapOf(
            "phone" to phone,
            "smsCode" to smsCode
        )
    ))
