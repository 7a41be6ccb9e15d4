package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

/**
 * Part of [BrowserViewModel.saveFile].
 * Reports a failed save
 * */
public suspend fun BrowserViewModel.saveFileErrorHandler() {
    // Errors surface as a one-off message on the same channel other screens use.
    compressMessageChannel.emit(appContext.getString(R.string.exception_save))
}
