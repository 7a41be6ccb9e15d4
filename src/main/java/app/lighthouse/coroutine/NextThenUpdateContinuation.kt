package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SplashViewModel

/**
 * Goes on to the start route (the update link has been opened).
 */
suspend fun SplashViewModel.NextThenUpdateContinuation() {
    resolveStartRoute()
}
