/*
 * Checks whether a phone is registered: the phone is always sent, and the token only when it is
 * non-blank.
 */
package app.usercenter

/**
 * 检查微信临时令牌
 */
internal suspend fun wechatTempTokenFlow(model: UserCenterModel, phone: String, token: String?) =
    model.api.checkPhoneRegistered(model.buildRequestBody(hashMapOf("phone" to phone).apply {
        if (!token.isNullOrBlank()) {
            put("token", token)
        }
    }))
