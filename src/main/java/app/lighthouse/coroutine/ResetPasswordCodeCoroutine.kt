/*
 * Emits a login Submit action on success data, or an empty-data message.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import com.weltevik.lighthouse.R
import app.remote.base.Resource

suspend fun ResetPasswordCodeCoroutine(model: ResetPasswordViewModel, phone: String, data: Resource.Success<String>) {
    val uuid = data.data
    // Success can still carry null data. That case shows the empty_api_data string instead of
    // submitting.
    if (uuid == null) {
        model.compressMessageChannel.emit(model.appContext.getString(R.string.empty_api_data))
    } else {
        model.toastChannel.emit(LoginAction.Submit(phone, uuid))
    }
}
