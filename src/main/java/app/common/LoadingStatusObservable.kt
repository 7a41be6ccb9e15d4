package app.common

import androidx.paging.PagingDataAdapter
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z8.q0_2

/**
 * The entity is fetched once, and every load-state change then launches a coroutine in the given
 * scope to map the state and publish it.
 */
fun LoadingEntityStore.observePagingLoading(
    coroutineScope: CoroutineScope,
    event: q0_2<LoadingEntity>,
    adapter: PagingDataAdapter<*, *>
): q0_2<LoadingEntity> {
    val entity = getEntity(event)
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
 * This only drops the cached entity; the adapter's load-state listener stays registered.
 */
fun LoadingEntityStore.removeEntity(event: q0_2<LoadingEntity>) {
    val identifier = event.hashCode()
    if (entityMap.containsKey(identifier))
        entityMap.remove(identifier)
}
