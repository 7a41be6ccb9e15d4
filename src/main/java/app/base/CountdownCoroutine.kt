/*
 * Emits the remaining seconds to progressState, then waits one second.
 */
package app.base

import kotlinx.coroutines.delay

suspend fun BaseViewModel.countdownStep(seconds: Int) {
    progressState.emit(seconds)
    delay(1000)
}
