/*
 * Requests the system notice list, and sysNoticeId is added only when a non-null id is given.
 */
package app.usercenter

internal suspend fun systemMessageListFlow(id: String?, model: UserCenterModel) =
    model.api.getSystemNoticeList(model.buildRequestBody(
        hashMapOf<String, Any>().also {
            id?.also { id -> it["sysNoticeId"] = id }
        }
    ))
