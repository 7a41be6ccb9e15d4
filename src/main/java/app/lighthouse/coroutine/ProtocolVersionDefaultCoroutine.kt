package app.lighthouse.coroutine

import app.remote.base.Resource

/**
 * Protocol version errors are swallowed; nothing is shown to the user.
 */
suspend fun ProtocolVersionDefaultCoroutine(error: Resource.Error<*>) {
    // the failure is ignored
}
