/*
 * Sends the chosen identity to setCurrentIdentity; null or blank IDs are left out of the body
 * entirely.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun chooseTeamFlow(teamId: String?, appId: String?, model: UserCenterModel): ApiResponse<Any> {
    // A null or blank teamId gives identityType "1"; any non-blank teamId gives "2".
    val map = hashMapOf<String, Any>(
        "identityType" to if (teamId.isNullOrBlank()) "1" else "2"
    )
    if (!teamId.isNullOrBlank()) {
        map["teamId"] = teamId
    }
    if (!appId.isNullOrBlank()) {
        map["appId"] = appId
    }
    return model.api.setCurrentIdentity(model.buildRequestBody(map))
}
