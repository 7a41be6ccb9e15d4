/*
 * Maps combined paging load states onto the LoadingEntity in place, then emits that same instance
 * on the flow.
 */
package app.common

import androidx.paging.CombinedLoadStates
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun pagingLoadingObserver(
    entity: LoadingEntity,
    loadingState: CombinedLoadStates,
    eventLiveData: MutableSharedFlow<LoadingEntity>
) {
    entity.map(loadingState)
    eventLiveData.emit(entity)
}
