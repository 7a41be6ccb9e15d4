package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.RegisterViewModel
import state.LoginState

internal suspend fun RegisterViewModel.setPassword() {
    loginState.emit(LoginState.SetPassword)
}
