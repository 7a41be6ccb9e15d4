/*
 * Wraps a paging flow of untyped items and turns each page into message list rows, mapping every
 * item through TeamMessageMapper.
 */
package app.lighthouse.coroutine

import androidx.paging.PagingData
import androidx.paging.map
import com.pelvidex.lighthouse.entity.message.MessageListEntity
import com.pelvidex.lighthouse.entity.message.TeamMessageEntity
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import com.pelvidex.lighthouse.viewmodel.TeamMessageMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamMessageFlow(
    private val flow: Flow<PagingData<Any>>,
    private val viewModel: MessageListViewModel
) : Flow<PagingData<MessageListEntity>> {
    override suspend fun collect(collector: FlowCollector<PagingData<MessageListEntity>>) {
        flow.collect {
            // A new mapper is built for each PagingData emitted, and each one is bound to the same
            // view model.
            val mapper = TeamMessageMapper(viewModel)
            // An item that is not a TeamMessageEntity throws ClassCastException when its mapping
            // runs.
            collector.emit(it.map { item -> mapper(item as TeamMessageEntity) })
        }
    }
}
