package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import com.weltevik.lighthouse.R
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel

/**
 * 登录模块的 ViewModel
 */
class LoginViewModel(
    application: Application,
    repository: UserCenterModel
) : BaseWechatLoginViewModel(repository, application) {

    /**
     * No replay and no buffer, so emit suspends until a collector is present and nothing is stored
     * for late collectors.
     */
    private val mobileCodeChannel = MutableSharedFlow<String>()

    val mobileCodeFlow: SharedFlow<String> = mobileCodeChannel.asSharedFlow()

    //发送验证码
    fun sendLoginMobileCode(mobile: String) {
        // The 2 is passed through unchanged to sendMobileCode as that call's second argument.
        wrapFlow(repository.sendMobileCode(mobile, 2)).launchFlow(R.string.send_code) {
            //返回码为 101001 时把手机号发给界面，其余情况开始倒计时
            if (it.code == 101001) {
                mobileCodeChannel.emit(mobile)
            } else {
                startCountdown()
            }
        }
    }
}
