package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import app.remote.base.Resource

/**
 * Forwards the raw payload, which may be null, to the login state stream.
 */
internal suspend fun BrowserViewModel.onTokenSave(success: Resource.Success<*>) {
    loginState.emit(success.data)
}
