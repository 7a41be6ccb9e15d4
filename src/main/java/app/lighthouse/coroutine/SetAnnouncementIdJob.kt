/*
 * Pushes the announcement id into the detail view model's keywordState.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel

suspend fun setAnnouncementIdJob(viewModel: NoticeDetailViewModel, id: String) {
    viewModel.keywordState.emit(id)
}
