/*
 * Signals success by emitting LoginState.Success on toastChannel, and does nothing else.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import state.LoginState

internal suspend fun RegisterViewModel.setPassword() {
    toastChannel.emit(LoginState.Success)
}
