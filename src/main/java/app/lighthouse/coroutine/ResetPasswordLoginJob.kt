/*
 * Emits LoginAction.Reset on the view model's toast channel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel

internal suspend fun ResetPasswordViewModel.ResetPasswordLoginJob() {
    // 重置密码事件
    toastChannel.emit(LoginAction.Reset)
}
