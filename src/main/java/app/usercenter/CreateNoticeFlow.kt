/*
 * Sends a new announcement's title, content and top flag, wrapped by the model's request-body
 * builder, to the create-announcement API.
 */
package app.usercenter

internal suspend fun createNoticeFlow(
    model: UserCenterModel,
    noticeTitle: String,
    noticeContent: String,
    top: Int
) = model.api.createAnnouncement(model.buildRequestBody(
    hashMapOf(
        "announcementTitle" to noticeTitle,
        "content" to noticeContent,
        "isTop" to top
    )
))
