/*
 * Reports a failed cache cleanup by sending the clean_cache_error string on
 * compressMessageChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import com.weltevik.lighthouse.R

suspend fun SystemGeneralViewModel.cleanCacheErrorCoroutine() {
    compressMessageChannel.emit(appContext.getString(R.string.clean_cache_error))
}
