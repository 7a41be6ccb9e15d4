/*
 * Emits LoginState.Success on the register model's toastChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import state.LoginState

suspend fun SkipPasswordCoroutine(model: RegisterViewModel) {
    model.toastChannel.emit(LoginState.Success)
}
