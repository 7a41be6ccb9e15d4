/*
 * Calls clearUserAvatar with a request built from an empty parameter map.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse

internal suspend fun clearAvatarFlow(model: UserCenterModel): ApiResponse<Any> {
    return model.api.clearUserAvatar(model.buildRequestBody(hashMapOf()))
}
