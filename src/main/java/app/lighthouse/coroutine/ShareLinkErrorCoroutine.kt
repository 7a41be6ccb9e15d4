/*
 * Reports a share-link parse failure by emitting the exception_parse string on
 * compressMessageChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

internal suspend fun BrowserViewModel.shareLinkError() {
    compressMessageChannel.emit(appContext.getString(R.string.exception_parse))
}
