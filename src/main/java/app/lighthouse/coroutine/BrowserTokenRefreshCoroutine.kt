/*
 * Signals the browser view model to re-enable events after a token refresh.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

internal suspend fun BrowserViewModel.onTokenRefresh() {
    enabledEvents.emit(true)
}
