/*
 * Reports a failed file save or share by emitting the localized exception_save text on
 * compressMessageChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

internal class ShareFileErrorCoroutine(private val viewModel: BrowserViewModel) {
    suspend operator fun invoke() {
        viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.exception_save))
    }
}
