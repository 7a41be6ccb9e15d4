/*
 * Calls the scan-login API with a map that holds the token only when it is non-blank; otherwise
 * the map is empty.
 */
package app.usercenter

/**
 * 扫描二维码登录
 */
internal suspend fun qrcodeLoginFlow(model: UserCenterModel, token: String?) =
    model.api.scanLogin(model.buildRequestBody(HashMap<String, Any>().apply {
        if (!token.isNullOrBlank()) {
            put("token", token)
        }
    }))
