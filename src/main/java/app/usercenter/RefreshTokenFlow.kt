package app.usercenter

/**
 * 刷新app口令
 */
internal suspend fun refreshTokenFlow(model: UserCenterModel, appId: String) =
    model.api.refreshAppToken(model.buildRequestBody(hashMapOf("appId" to appId)))
