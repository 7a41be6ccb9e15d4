package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import app.remote.base.Resource

/**
 * The raw response data is emitted as is, even when null.
 */
private suspend fun SystemSecurityViewModel.LogoffAuthJob(
    result: Resource.Success<Any?>
) {
    toastChannel2.emit(result.data)
}
