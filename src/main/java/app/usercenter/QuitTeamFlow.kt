package app.usercenter

/**
 * 退出团队
 */
internal suspend fun quitTeamFlow(model: UserCenterModel, teamId: String) =
    model.api.dropOutTeam(model.buildRequestBody(hashMapOf("teamId" to teamId)))
