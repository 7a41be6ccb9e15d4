package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.usercenter.UserCenterModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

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
        // Type 1 is sent with the mobile number for the registration code request.
        launchFlow(
            repository.sendMobileCode(mobile, 1).transformResource(),
            successMsgRes = R.string.send_code, successBlock = {
            if (it.code == 101002) {
                // There is no replay, so the number is lost if no collector is active at that
                // moment.
                _codeRequestState.emit(mobile)
            } else {
                startCountdown()
            }
        })
    }
}
