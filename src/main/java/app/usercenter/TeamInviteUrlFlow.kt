/*
 * Calls the API's team-invitation share endpoint with no body fields.
 */
package app.usercenter

internal suspend fun teamInviteUrlFlow(model: UserCenterModel) = model.api.shareInvitationJoinTeam(model.buildRequestBody(
    hashMapOf()
))
