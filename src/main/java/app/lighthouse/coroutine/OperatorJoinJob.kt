/*
 * Shows the error result's key as a toast and does nothing when the key is null.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel

suspend fun OperatorViewModel.OperatorJoinJob(result: Resource.Error<*>) {
    result.key?.let { toastMessage.emit(it) }
}
