/*
 * Connects a PagingDataAdapter's load states to the shared LoadingEntity for an event flow, and
 * can drop that flow's entity from the store.
 */
package app.common

import androidx.paging.PagingDataAdapter
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

fun LoadingEntityStore.observePagingLoading(
    coroutineScope: CoroutineScope,
    event: MutableSharedFlow<LoadingEntity>,
    adapter: PagingDataAdapter<*, *>
): MutableSharedFlow<LoadingEntity> {
    val entity = getEntity(event)
    // Each load-state change launches a coroutine in the given scope, because the emit inside
    // pagingLoadingObserver suspends and the listener itself is not a suspending function.
    adapter.addLoadStateListener {
        coroutineScope.launch {
            pagingLoadingObserver(
                entity,
                it,
                event
            )
        }
    }
    return event
}

/**
 * After this call, the next getEntity for this flow creates a fresh LoadingEntity instead of
 * reusing the old state.
 */
fun LoadingEntityStore.removeEntity(event: MutableSharedFlow<LoadingEntity>) {
    val identifier = event.hashCode()
    if (getEntityMap().containsKey(identifier))
        getEntityMap().remove(identifier)
}
