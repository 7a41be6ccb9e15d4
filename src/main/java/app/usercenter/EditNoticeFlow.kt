/*
 * Serializes the whole notice entity to JSON with the model's Gson and posts it to the
 * edit-announcement API, without going through buildRequestBody.
 */
package app.usercenter

import app.remote.jsonMediaType
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun editNoticeFlow(model: UserCenterModel, notice: HomeNoticeEntity) =
    model.api.editAnnouncement(
        model.gson.toJson(notice).toRequestBody(jsonMediaType)
    )
