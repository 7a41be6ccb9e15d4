/*
 * Turns a successful system message response into list rows and emits them to the view model's
 * messageListState.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.message.MessageListEntity
import com.pelvidex.lighthouse.entity.message.SystemMessageEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel

internal class SystemMessageListCollector(
    private val viewModel: MessageListViewModel
) : suspend (Resource.Success<List<SystemMessageEntity>>) -> Unit {
    override suspend fun invoke(result: Resource.Success<List<SystemMessageEntity>>) {
        // Each row takes its id, time and content from its own message. Logo, title and resId come
        // from the view model's homeMessageList, and resId falls back to 0 when that is null. A
        // null payload emits an empty list.
        val list = result.data?.map {
            MessageListEntity(
                it.sysNoticeId,
                it.createTime,
                viewModel.homeMessageList?.logo,
                viewModel.homeMessageList?.title,
                viewModel.homeMessageList?.resId ?: 0,
                it.content
            )
        } ?: ArrayList()
        viewModel.messageListState.emit(list)
    }
}
