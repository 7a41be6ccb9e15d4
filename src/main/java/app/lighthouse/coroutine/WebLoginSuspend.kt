/*
 * Signals a successful web login scan by emitting true on scanSucceeded and ignores the response
 * contents.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel

internal class WebLoginSuspend(
    private val viewModel: ScanCodeViewModel
) : suspend (Resource.Success<*>) -> Unit {
    override suspend fun invoke(result: Resource.Success<*>) {
        viewModel.scanSucceeded.emit(true)
    }
}
