/*
 * Posts only the non-blank values of nickname and avatar to updateMyMessage.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

class UpdateUserInfoFlow(private val nickname: String?, private val avatar: String?, private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<Any> {
        val map = hashMapOf<String, Any>()
        // Null, empty and whitespace-only values are left out rather than sent. With nickname " "
        // and avatar "a.png" the map holds only avatar, and when both are blank an empty map is
        // still posted.
        if (!nickname.isNullOrBlank()) {
            map["nickname"] = nickname
        }
        if (!avatar.isNullOrBlank()) {
            map["avatar"] = avatar
        }
        val requestBody = model.buildRequestBody(map)
        return model.api.updateMyMessage(requestBody)
    }
}
