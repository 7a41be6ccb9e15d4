package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.event.NeedLoginEvent
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.usercenter.UserCenterModel
import app.usercenter.WechatBindMobileFlow
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.entity.login.WechatBindEntity
import com.weltevik.lighthouse.R

class WechatRegisterViewModel(repository: UserCenterModel, application: Application) :
    BaseWechatLoginViewModel(repository, application) {
    /**
     * One entity is reused, so each call overwrites the token and phone from the previous call.
     */
    private val bindEntity = WechatBindEntity()

    fun bindMobileAndLogin(mobile: String, token: String) {
        bindEntity.token = token
        bindEntity.phone = mobile
        launchFlow(
            repository.requestFlow(
                WechatBindMobileFlow(repository, bindEntity)
            ).transformResource(), R.string.wechat_register_and_login,
            onSuccess = {
                val param = it.data as LoginParams?
                param?.saveLoginParams() ?: run {
                    // A success with no login data shows a toast and sends a login-required event
                    // instead of saving anything.
                    toastChannel.emit(appContext.getString(R.string.empty_api_data))
                    NeedLoginEvent(true).send()
                }
            })
    }
}
