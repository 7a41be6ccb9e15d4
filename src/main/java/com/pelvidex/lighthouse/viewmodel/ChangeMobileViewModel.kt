package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.ChangeMobileCodeCoroutine
import app.lighthouse.coroutine.ChangeMobileCoroutine
import app.lighthouse.coroutine.SendChangeMobileCodeCoroutine
import app.usercenter.changeMobileFlow
import app.usercenter.UserCenterModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.weltevik.lighthouse.R

class ChangeMobileViewModel(
    val userSession: ApplicationViewModel,
    application: Application,
    private val authRepo: UserCenterModel,
) :
    BaseViewModel(application) {

    private val verifyCodeEvents = MutableSharedFlow<String>()
    val verifyCodeFlow = verifyCodeEvents.asSharedFlow()


    /**
     * 发送验证码
     */
    fun sendAuthVerifyCode() {
        // A missing account is sent as an empty string rather than skipping the request.
        val account = userSession.userFlow.value.account ?: ""
        val flow = transformResource(authRepo.sendMobileCodeFlow(account, 5))
        // The countdown starts only on success. An error without a message emits nothing to
        // verifyCodeFlow.
        flow.launchFlow(R.string.send_code, onError = {
            it.key?.let { msg ->
                verifyCodeEvents.emit(msg)
            }
        }, onSuccess = {
            startCountdown()
        })
    }

    /** Checks the code sent to the current number; a valid code moves on to the new number. */
    fun verifyIdentity(code: String) {
        val account = userSession.userFlow.value.account ?: ""
        transformResource(authRepo.verifyMobileCodeFlow(account, code, 5))
            .launchFlow(R.string.verify_code) { ChangeMobileCodeCoroutine(this) }
    }

    /** Sends a code to the new number, then starts the countdown and moves on to entering it. */
    fun sendChangeMobileCode(mobile: String) {
        transformResource(authRepo.sendMobileCodeFlow(mobile, 5)).launchFlow(R.string.send_code, onError = {
            it.key?.let { msg -> verifyCodeEvents.emit(msg) }
        }) { SendChangeMobileCodeCoroutine(this, mobile) }
    }

    /** Binds the new number with its code; on success the user must log in again. */
    fun changeMobile(mobile: String, smsCode: String) {
        transformResource(authRepo.dataFlow { changeMobileFlow(mobile, smsCode, authRepo) })
            .launchFlow(R.string.change_bind_mobile) { ChangeMobileCoroutine(this) }
    }

}
