package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel

/**
 * Emits the reset action so the login screen reacts to the password reset.
 */
private suspend fun ResetPasswordViewModel.ResetPasswordLoginJob() {
    // 重置密码事件
    loginState.emit(LoginAction.Reset)
}
