package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SplashViewModel

/**
 * Delegates directly to nextThenUpdate.
 */
suspend fun SplashViewModel.NextThenUpdateContinuation() {
    nextThenUpdate()
}
