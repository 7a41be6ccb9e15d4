/*
 * Sends the invite code under the key code to join a team.
 */
package app.usercenter

internal suspend fun joinTeamFlow(inviteCode: String, model: UserCenterModel) = model.api.joinTeam(
    model.buildRequestBody(
        hashMapOf(
            "code" to inviteCode
        )
    ))
