/*
 * Supplies one team's members to Paging, one page at a time, moving forward only. Each load sends
 * the page number, the page size, the team id and the keyword's current value through dataRetry.
 * The key for the next page comes from the current and pages fields of the result.
 */
package app.usercenter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.remote.base.ApiException
import kotlinx.coroutines.flow.StateFlow

class TeamMemberPageSource(private val teamId: String, private val keyword: StateFlow<String?>,
                           private val model: UserCenterModel): PagingSource<Int, Any>() {
    /**
     * Refresh ignores the anchor position and always starts again at page 1.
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
                "pageSize" to pageSize,
                "teamId" to teamId).also {
                // The keyword is read at load time, so a new value takes effect on the next load;
                // null leaves the field out.
                keyword.value?.apply {
                    it["keyword"] = this
                }
            }
            val pageEntity = model.dataRetry {
                model.api.getMyTeamMembers(model.buildRequestBody(data))
            }
            // With current 2 of 3 pages, nextKey is pageNum + 1; a null page entity counts as 1 of
            // 1 and ends paging.
            val hasNextPage = (pageEntity?.current ?: 1) < (pageEntity?.pages ?: 1)
            LoadResult.Page(
                data = pageEntity?.records ?: arrayListOf(),
                prevKey = null,
                nextKey = if (hasNextPage) pageNum + 1 else null)
        } catch (e: Exception) {
            // Other exceptions are wrapped, so collectors only ever see ApiException.
            LoadResult.Error(e as? ApiException ?: ApiException(message = e.message))
        }
    }
}
