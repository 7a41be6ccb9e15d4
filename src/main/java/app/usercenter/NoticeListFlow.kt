/*
 * Fetches a short preview of announcements. It always asks for page 1 with a page size of 3,
 * through the same getAnnouncementPage call that NoticeListDataSource pages through.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.PageEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity

class NoticeListFlow(
    private val model: UserCenterModel,
) {
    suspend operator fun invoke(): ApiResponse<PageEntity<HomeNoticeEntity>> {
        val map: HashMap<String, Any?> = hashMapOf()
        map["pageNum"] = 1
        map["pageSize"] = 3
        val body = model.buildRequestBody(map)
        return model.api.getAnnouncementPage(body)
    }
}
