/*
 * Shows the result's key as a message, then signals through noticeUpdated that notices changed.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel

suspend fun noticeCreateJob(viewModel: NoticeViewModel, bean: Resource.Success<*>) {
    viewModel.compressMessageChannel.emit(bean.key)
    viewModel.noticeUpdated.emit(true)
}
