/*
 * Sends the whole bind entity as Gson JSON to bindWeChat, bypassing the buildRequestBody step the
 * other flows use.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.login.WechatBindEntity
import app.remote.jsonMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun wechatBindMobileFlow(
    model: UserCenterModel,
    entity: WechatBindEntity
): Any? {
    return model.api.bindWeChat(
        model.gson.toJson(entity).toRequestBody(jsonMediaType)
    )
}
