package app.common

import androidx.paging.CombinedLoadStates
import com.pelvidex.lighthouse.entity.LoadingEntity
import z8.q0_2

/**
 * The entity is mutated in place before being sent, so observers always receive the same instance.
 */
suspend fun pagingLoadingObserver(
    entity: LoadingEntity,
    loadingState: CombinedLoadStates,
    eventLiveData: q0_2<LoadingEntity>
) {
    entity.map(loadingState)
    eventLiveData.b(entity)
}
