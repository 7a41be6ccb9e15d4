/*
 * Pages through announcements for a Paging list, moving forward only. Each load reads the current
 * search text and marks every record with the caller's permission flag.
 */
package app.usercenter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.remote.base.ApiException
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import kotlinx.coroutines.flow.StateFlow

class NoticeListDataSource(
    private val searchKey: StateFlow<String?>,
    private val model: UserCenterModel,
    private val hasPermission: Boolean,
) : PagingSource<Int, HomeNoticeEntity>() {
    /**
     * Refresh always restarts from page 1, so a changed searchKey reloads the list from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeNoticeEntity>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeNoticeEntity> {
        return try {
            val page = params.key ?: 1
            val map = hashMapOf<String, Any?>(
                "pageNum" to page,
                "pageSize" to params.loadSize,
            )
            searchKey.value?.let { map["searchKey"] = it }
            val resp = model.dataRetry {
                model.api.getAnnouncementPage(model.buildRequestBody(map))
            }

            // With current 2 and pages 3 there is a next page, keyed 3. A null response counts as
            // page 1 of 1, which ends paging.
            val hasNextPage = (resp?.current ?: 1) < (resp?.pages ?: 1)
            val list = resp?.records?.map {
                it.hasPermission = hasPermission
                it
            } ?: ArrayList<HomeNoticeEntity>()
            val nextKey = if (hasNextPage) page + 1 else null
            LoadResult.Page(list, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // Exceptions that are not ApiException are wrapped, and only their message is kept.
            LoadResult.Error(e as? ApiException ?: ApiException(message = e.message))
        }
    }
}
