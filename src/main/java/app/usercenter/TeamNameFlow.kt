/*
 * Looks up a team name by code. The code is sent only when it is not blank; otherwise the body is
 * built from an empty map.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.team.TeamNameEntity

class TeamNameFlow(private val code: String?, private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<TeamNameEntity> {
        val data = hashMapOf<String, Any>().also {
            // A string that is not null or blank cannot be null, so the !! below cannot throw.
            if (code.isNullOrBlank().not()) {
                it["code"] = code!!
            }
        }
        return model.api.getTeamNameByCode(model.buildRequestBody(data))
    }
}
