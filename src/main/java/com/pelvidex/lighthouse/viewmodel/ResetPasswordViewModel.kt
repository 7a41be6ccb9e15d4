package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.ResetPasswordCodeCoroutine
import app.lighthouse.coroutine.ResetPasswordLoginJob
import app.lighthouse.coroutine.SendForgetCodeJob
import app.usercenter.UserCenterModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 找回或重置密码界面模型。
 */
class ResetPasswordViewModel(
    val repository: UserCenterModel,
    application: Application,
) : BaseViewModel(application) {

    /**
     * There is no replay or buffer, so values emitted while nothing collects are dropped.
     */
    internal val passwordEvents = MutableSharedFlow<String>()
    val passwordState: SharedFlow<String> = passwordEvents.asSharedFlow()

    /** Sends the forgotten-password SMS code (smsType 3). */
    fun sendForgetCode(mobile: String) {
        transformResource(repository.sendMobileCodeFlow(mobile, SMS_TYPE)).launchFlow(R.string.send_code) {
            SendForgetCodeJob(it, mobile)
        }
    }

    /** Checks the SMS code; a valid one gives the temporary token the reset needs. */
    fun sendMobileCode(mobile: String, code: String) {
        transformResource(repository.verifyMobileCodeFlow(mobile, code, SMS_TYPE)).launchFlow(R.string.verify_code_ing) {
            ResetPasswordCodeCoroutine(this, mobile, it)
        }
    }

    /** Sets the new password with the temporary token. */
    fun resetPassword(mobile: String, password: String, token: String) {
        transformResource(repository.resetPasswordFlow(mobile, password, token)).launchFlow(R.string.reset_password) {
            ResetPasswordLoginJob()
        }
    }

    private companion object {
        /** The forgotten-password SMS type, used for both sending and checking the code. */
        const val SMS_TYPE = 3
    }
}
