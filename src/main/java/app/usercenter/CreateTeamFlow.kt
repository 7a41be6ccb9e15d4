/*
 * Wraps the team name in a request body and calls team creation.
 */
package app.usercenter

internal suspend fun createTeamFlow(model: UserCenterModel, teamName: String) =
    model.api.createTeam(model.buildRequestBody(hashMapOf("teamName" to teamName)))
