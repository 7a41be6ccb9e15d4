package app.usercenter

/**
 * 生成团队二维码
 */
internal suspend fun createTeamCodeFlow(model: UserCenterModel, teamId: String) =
    model.api.createTeamQRCode(model.buildRequestBody(hashMapOf("teamId" to teamId)))
