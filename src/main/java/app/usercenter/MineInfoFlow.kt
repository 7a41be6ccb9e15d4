/*
 * Returns the UserEntity response from getCurrentTeamMessage, sending a body the model builds from
 * an empty map.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.mine.UserEntity

class MineInfoFlow(private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<UserEntity> {
        return model.api.getCurrentTeamMessage(model.buildRequestBody(hashMapOf()))
    }
}
