package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UserCenterModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.weltevik.lighthouse.R

class ChangeMobileViewModel(
    private val userSession: ApplicationViewModel,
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
        val flow = authRepo.sendMobileCode(account, type = 5).transform()
        // The countdown starts only on success. An error without a message emits nothing to
        // verifyCodeFlow.
        flow.launchFlow(R.string.send_code, onError = {
            it.message?.let { msg ->
                verifyCodeEvents.emit(msg)
            }
        }, onSuccess = {
            startCountdown()
        })
    }

}
