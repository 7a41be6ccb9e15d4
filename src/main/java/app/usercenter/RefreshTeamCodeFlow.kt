package app.usercenter

/**
 * 刷新团队二维码
 */
internal suspend fun refreshTeamCodeFlow(model: UserCenterModel, teamId: String) =
    model.api.refreshTeamQRCode(model.buildRequestBody(hashMapOf("teamId" to teamId)))
