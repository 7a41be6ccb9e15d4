/*
 * Forwards a successful result's key to the message channel, then signals that notices changed.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel

suspend fun NoticeViewModel.DeleteNoticeJob(result: Resource.Success<*>) {
    compressMessageChannel.emit(result.key)
    noticeUpdated.emit(true)
}
