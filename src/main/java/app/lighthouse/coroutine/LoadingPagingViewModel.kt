/*
 * Pages recent images from the device media store into a Paging flow, and keeps a shared flow plus
 * a cache of loading entities for LoadingEntityStore. pagingData builds one Pager on first access;
 * the Pager calls the factory for a new MediaPagingSource each time paging is invalidated, and
 * each source reads pages by offset through ImageStore.
 */
package app.lighthouse.coroutine

import android.app.Application
import android.content.ContentResolver
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.Pager
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.lighthouse.core.ImageStore
import app.lighthouse.core.Picture
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LoadingPagingViewModel(application: Application) : BaseViewModel(application),
    LoadingEntityStore {

    /**
     * No replay or buffer: emit suspends until every subscriber takes the value, and a value sent
     * while nothing is subscribed is lost.
     */
    val loadingChannel: MutableSharedFlow<LoadingEntity> = MutableSharedFlow()

    val loadingFlow = loadingChannel.asSharedFlow()

    val pagingData by lazy {
        Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = {
                MediaPagingSource(appContext.contentResolver)
            }).flow
    }

    private val loadingCache = hashMapOf<Int, LoadingEntity>()

    override fun getEntityMap() = loadingCache

    override fun getEntity(flow: MutableSharedFlow<*>) = getOrCreateEntity(flow)

    class MediaPagingSource(
        private val contentResolver: ContentResolver
    ) : PagingSource<Int, Picture>() {

        override fun getRefreshKey(state: PagingState<Int, Picture>): Int? {
            // Every refresh restarts from offset 0, so the list reloads from the top rather than
            // near the current scroll position.
            return 0
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Picture> {
            return try {
                // A null key means the first load, which starts at the newest item.
                val offset = params.key ?: 0
                val limit = params.loadSize
                val mediaList = ImageStore.queryRecent(contentResolver, offset, limit)

                LoadResult.Page(
                    data = mediaList,
                    prevKey = null,
                    nextKey = if (mediaList.isEmpty()) null else offset + limit
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
