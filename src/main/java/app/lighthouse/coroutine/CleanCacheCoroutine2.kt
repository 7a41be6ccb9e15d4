/*
 * Emits a cache-cleaned message on compressMessageChannel, then recalculates the cache size;
 * nothing here deletes files itself.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import com.weltevik.lighthouse.R

internal suspend fun SystemGeneralViewModel.cleanCache() {
    compressMessageChannel.emit(appContext.getString(R.string.clean_cache_successful))
    calCacheSize()
}
