/*
 * Publishes the mini applications whose isShow is 1, sorted by sort, and keeps each current
 * debugUrl by copying it onto the new entry with the same appId.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel

internal suspend fun HomeViewModel.showMiniApplications(mini: List<MiniApplicationEntity>?) {
    // A null input becomes an empty list, which clears the state.
    val data = mini ?: arrayListOf()
    val sortedPnListNew = data.filter { it.isShow == 1 }.sortedWith { o1, o2 -> compareValues(o1.sort, o2.sort) }
    // 保留当前数据中的 debugUrl
    val oldData = miniAppState.value
    for (hasDebug in oldData){
        val newData = sortedPnListNew.find { e-> e.appId == hasDebug.appId }
        // Old entries with no match are skipped, and the new entity is changed in place before it
        // is emitted.
        newData?.debugUrl = hasDebug.debugUrl
    }
    miniAppState.emit(sortedPnListNew)
}
