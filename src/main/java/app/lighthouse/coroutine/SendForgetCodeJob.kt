/*
 * Routes a successful forgot-password code request either to the UI or to the resend countdown,
 * depending on its code.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
import app.remote.base.Resource

internal suspend fun ResetPasswordViewModel.SendForgetCodeJob(
    result: Resource.Success<*>,
    mobile: String
) {
    when (result.code) {
        // 错误码 101001 时把手机号发给界面处理
        101001 -> {
            passwordEvents.emit(mobile)
        }

        else -> {
            // Any other code starts the countdown.
            startCountdown()
        }
    }
}
