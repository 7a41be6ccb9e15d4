/*
 * Emits the bitmap-save-failed message on the view model's channel, ignoring the thrown error.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

/**
 * 浏览器：图片保存失败提示
 */
class BrowserSaveFailureJob(private val viewModel: BrowserViewModel) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.bitmap_save_failed))
    }
}
