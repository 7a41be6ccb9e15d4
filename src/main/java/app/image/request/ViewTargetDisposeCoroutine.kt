package app.image.request

import kotlinx.coroutines.CoroutineScope

/** Returns a coroutine block that disposes the current delegate of [requestManager]. */
internal fun disposeViewTargetRequest(requestManager: ViewTargetRequestManager): suspend CoroutineScope.() -> Unit = {
    requestManager.dispose(null)
}
