/*
 * Fetches the app's team-binding state, and the request map is left empty.
 */
package app.usercenter

internal suspend fun identityAuthFlow(model: UserCenterModel) = model.api.getAppBindingTeamState(model.buildRequestBody(
    hashMapOf()
))
