/*
 * Emits the entered code together with the response string through the view model's toast channel.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel

suspend fun isCodeValid(viewModel: ChangePasswordViewModel, code: String, it: Resource.Success<*>) {
    viewModel.run {
        toastChannel.emit(
            MobileCredentials(
                code,
                it.data as String? ?: ""
            )
        )
    }
}
