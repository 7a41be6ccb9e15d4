/*
 * Wraps the announcement ID in a request body and calls deletion.
 */
package app.usercenter

internal suspend fun deleteNoticeFlow(model: UserCenterModel, announcementId: String) =
    model.api.deleteAnnouncement(model.buildRequestBody(hashMapOf("announcementId" to announcementId)))
