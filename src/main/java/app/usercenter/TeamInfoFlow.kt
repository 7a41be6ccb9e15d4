/*
 * Fetches a team by id, with searchDelete always set to true.
 */
package app.usercenter

internal suspend fun teamInfoFlow(teamId: String, model: UserCenterModel) = model.api.getTeamById(model.buildRequestBody(
    hashMapOf(
        "teamId" to teamId, "searchDelete" to true
    )
))
