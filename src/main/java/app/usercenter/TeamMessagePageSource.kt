/*
 * Supplies organisation notices to Paging, moving forward from page 1. Each load sends the page
 * number and size to getOrgNoticeListPage through dataRetry.
 */
package app.usercenter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.remote.base.ApiException

class TeamMessagePageSource(private val model: UserCenterModel) : PagingSource<Int, Any>() {
    /**
     * Refresh ignores the state and reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int {
        return 1
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val pageNum = params.key ?: 1
            val pageSize = params.loadSize
            val data = hashMapOf<String, Any>(
                "pageNum" to pageNum,
                "pageSize" to pageSize)
            val pageEntity = model.dataRetry {
                model.api.getOrgNoticeListPage(model.buildRequestBody(data))
            }
            // Current 3 of 3 gives no next key. A null entity counts as 1 of 1, so it also ends
            // paging.
            val hasNextPage = (pageEntity?.current ?: 1) < (pageEntity?.pages ?: 1)
            LoadResult.Page(
                data = pageEntity?.records?.toMutableList() ?: arrayListOf(),
                prevKey = null,
                nextKey = if (hasNextPage) pageNum + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e as? ApiException ?: ApiException(message = e.message))
        }
    }
}
