/*
 * Loads the detail of one announcement. The id given at construction is the only parameter; it is
 * wrapped by model.buildRequestBody and posted to getAnnouncementDetail.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.notice.NoticeEntity

class NoticeDetailFlow(
    private val announcementId: String,
    private val model: UserCenterModel,
) {
    suspend operator fun invoke(): ApiResponse<NoticeEntity> {
        val body = model.buildRequestBody(
            hashMapOf<String, Any?>("announcementId" to announcementId),
        )
        return model.api.getAnnouncementDetail(body)
    }
}
