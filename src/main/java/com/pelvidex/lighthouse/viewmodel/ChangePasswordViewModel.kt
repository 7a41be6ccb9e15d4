package com.pelvidex.lighthouse.viewmodel

import app.lighthouse.coroutine.ApplicationViewModel
import android.app.Application
import app.base.BaseViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel

class ChangePasswordViewModel(
        private val accountStore: ApplicationViewModel,
        application: Application,
        private val repository: UserCenterModel
) : BaseViewModel(application) {

    /**
     * No replay, so a key emitted while nothing collects verifyCodeFlow is dropped.
     */
    private val verifyCodeChannel = MutableSharedFlow<String>()
    val verifyCodeFlow = verifyCodeChannel.asSharedFlow()

    fun sendAuthVerifyCode() {
        // With no account set, an empty string is sent as the mobile number instead of failing
        // here.
        val mobile = accountStore.userFlow.value.account.orEmpty()
        launchFlow(wrapRequest(repository.sendMobileCode(mobile, 6)),
                R.string.send_code,
                onError = { e ->
                    e.key?.let { verifyCodeChannel.emit(it) }
                }) {
            hideLoading()
        }
    }
}
