/*
 * Reports a successful join by emitting the localized join_successfully text on
 * compressMessageChannel. It then emits true on refreshRequests, always in that order.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.OperatorViewModel
import com.weltevik.lighthouse.R

internal class OperatorJoinCoroutine(private val viewModel: OperatorViewModel) {
    suspend operator fun invoke() {
        viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.join_successfully))
        viewModel.refreshRequests.emit(true)
    }
}
