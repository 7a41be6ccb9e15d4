/*
 * Sends the login SMS code and logs a user in either by SMS code or by account and password. Each
 * action wraps a repository flow with transformResource and launches it under a progress string.
 * The result goes to a job or continuation that receives this view model.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import com.weltevik.lighthouse.R
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.lighthouse.coroutine.CodeLoginJob
import app.lighthouse.coroutine.PasswordLoginContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.LoginErrorCodeFilter
import app.usercenter.PasswordLoginFlow
import app.usercenter.UserCenterModel
import app.usercenter.codeLoginFlow

/**
 * 登录模块的 ViewModel
 */
class LoginViewModel(
    application: Application,
    repository: UserCenterModel
) : BaseWechatLoginViewModel(repository, application) {

    /**
     * A default MutableSharedFlow has no replay and no buffer, so a number emitted while nothing
     * collects mobileCodeFlow is lost.
     */
    internal val mobileCodeChannel = MutableSharedFlow<String>()

    val mobileCodeFlow: SharedFlow<String> = mobileCodeChannel.asSharedFlow()

    //发送验证码
    fun sendLoginMobileCode(mobile: String) {
        transformResource(repository.sendMobileCodeFlow(mobile, 2)).launchFlow(R.string.send_code) {
            //返回码为 101001 时把手机号发给界面，其余情况开始倒计时
            if (it.code == 101001) {
                // This suspends the launched block until every current collector has received the
                // number.
                mobileCodeChannel.emit(mobile)
            } else {
                startCountdown()
            }
        }
    }

    /** Logs in with the SMS code sent to [mobile]. */
    fun codeLogin(mobile: String, code: String) {
        transformResource(repository.dataFlow { codeLoginFlow(mobile, code, repository) })
            .launchFlow(R.string.logging_in) { CodeLoginJob(this)(it) }
    }

    /** Logs in with account and password; an unregistered account (101001) is offered registration. */
    fun passwordLogin(account: String, password: String) {
        // Unlike codeLogin, this flow is built with LoginErrorCodeFilter, and the continuation
        // also receives the account.
        transformResource(repository.dataFlow(LoginErrorCodeFilter) { PasswordLoginFlow(account, password, repository)() })
            .launchFlow(R.string.logging_in) { PasswordLoginContinuation(this, account).run(it) }
    }
}
