/*
 * Loads the members of one announcement: announcementId and status go into a new map on each call,
 * the model encodes it, and it is posted to getAnnouncementMembers, whose plain list is returned
 * as is.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity

class NoticeMemberListFlow(private val announcementId: String, private val status: Int, private val model: UserCenterModel) {
    suspend operator fun invoke(): ApiResponse<List<NoticeMemberEntity>> {
        val map = hashMapOf<String, Any>()
        map["announcementId"] = announcementId
        map["status"] = status
        val requestBody = model.buildRequestBody(map)
        return model.api.getAnnouncementMembers(requestBody)
    }
}
