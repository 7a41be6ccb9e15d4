/*
 * Handles the register screen on top of BaseWechatLoginViewModel: sending the register SMS code
 * (type 1), registering with that code, then setting or skipping the first password. Each request
 * runs through transformResource and launchFlow with a progress string and passes its result to a
 * helper from app.lighthouse.coroutine. codeRequestState emits the mobile number only for the
 * 101002 reply.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.lighthouse.coroutine.SkipPasswordCoroutine
import app.lighthouse.coroutine.register
import app.lighthouse.coroutine.setPassword
import app.usercenter.UserCenterModel
import app.usercenter.registerFlow
import app.usercenter.setPasswordFlow
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 注册界面模型。
 *
 * 基于微信登录模型，发送注册验证码。
 */
class RegisterViewModel(
    repository: UserCenterModel,
    application: Application,
) : BaseWechatLoginViewModel(repository, application) {

    private val _codeRequestState = MutableSharedFlow<String>()
    val codeRequestState: SharedFlow<String> = _codeRequestState.asSharedFlow()

    /**
     * 请求注册验证码；返回码为 101002 时把手机号发给页面，否则开始倒计时。
     */
    fun sendRegisterCode(mobile: String) {
        transformResource(repository.sendMobileCodeFlow(mobile, 1)).launchFlow(R.string.send_code) {
            // Only the exact code 101002 sends the number to the page; every other code that
            // reaches this block starts the countdown.
            if (it.code == 101002) {
                _codeRequestState.emit(mobile)
            } else {
                startCountdown()
            }
        }
    }

    /** Registers [mobile] with its SMS code, which also logs the new account in. */
    fun register(mobile: String, code: String) {
        transformResource(repository.dataFlow { registerFlow(repository, mobile, code) })
            .launchFlow(R.string.registering) { register(mobile, it) }
    }

    /** Sets the new account's first password. */
    fun setPassword(mobile: String, password: String) {
        // The !! turns a null result from setPasswordFlow into a NullPointerException inside the
        // data flow.
        transformResource(repository.dataFlow { setPasswordFlow(mobile, password, repository)!! })
            .launchFlow(R.string.setting_password) { setPassword() }
    }

    /** Leaves the password unset for now. */
    fun skipPassword() {
        // Launched in viewModelScope, so the skip step is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { SkipPasswordCoroutine(this@RegisterViewModel) }
    }
}
