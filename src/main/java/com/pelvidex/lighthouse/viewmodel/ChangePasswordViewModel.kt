/*
 * Runs the password-change steps for the logged-in account: send a code to its mobile, check the
 * code, then reset the password with a temporary token. Each step reads the mobile from
 * accountStore.userFlow when called, using an empty string if account is null. Each step passes
 * its repository flow through transformResource and then launchFlow. Error keys from sending a
 * code go out on verifyCodeFlow, and the mismatch message goes out on compressMessageChannel.
 */
package com.pelvidex.lighthouse.viewmodel

import app.lighthouse.coroutine.ApplicationViewModel
import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel
import app.lighthouse.coroutine.ChangePasswordJob
import app.lighthouse.coroutine.isCodeValid

class ChangePasswordViewModel(
        val accountStore: ApplicationViewModel,
        application: Application,
        private val repository: UserCenterModel
) : BaseViewModel(application) {

    /**
     * With no replay, a key emitted while nothing collects verifyCodeFlow is dropped.
     */
    private val verifyCodeChannel = MutableSharedFlow<String>()
    val verifyCodeFlow = verifyCodeChannel.asSharedFlow()

    fun sendAuthVerifyCode() {
        val mobile = accountStore.userFlow.value.account.orEmpty()
        transformResource(repository.sendMobileCodeFlow(mobile, 6)).launchFlow(
                R.string.send_code,
                onError = { e ->
                    e.key?.let { verifyCodeChannel.emit(it) }
                }) {
            // The countdown is started from the trailing block, not from onError, so an error only
            // emits its key, and only when that key is non-null.
            startCountdown()
        }
    }

    /** Checks the code; a valid one yields the temporary token for setting the new password. */
    fun sendCodeToVerify(code: String) {
        val mobile = accountStore.userFlow.value.account.orEmpty()
        transformResource(repository.verifyMobileCodeFlow(mobile, code, 6))
                .launchFlow(R.string.verify_code) { isCodeValid(this, mobile, it) }
    }

    /** Sets the new password with the temporary token; the user then logs in again. */
    fun changePassword(tempToken: String, password: String, passwordAgain: String) {
        // The check runs before any request, so a mismatch such as "abc1" against "abc2" sends
        // nothing to the repository.
        if (password != passwordAgain) {
            // This runs in viewModelScope because emit suspends and this function does not.
            viewModelScope.launch { compressMessageChannel.emit(appContext.getString(R.string.password_not_match)) }
            return
        }
        val mobile = accountStore.userFlow.value.account.orEmpty()
        transformResource(repository.resetPasswordFlow(mobile, password, tempToken))
                .launchFlow(R.string.change_password) { ChangePasswordJob() }
    }
}
