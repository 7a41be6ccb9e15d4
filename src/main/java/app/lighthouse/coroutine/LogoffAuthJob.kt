/*
 * Forwards a successful log-off response's data to the view model's second toast channel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import app.remote.base.Resource

internal suspend fun SystemSecurityViewModel.LogoffAuthJob(
    result: Resource.Success<String>
) {
    toastChannel2.emit(result.data)
}
