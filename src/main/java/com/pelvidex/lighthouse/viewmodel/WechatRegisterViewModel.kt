package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.lighthouse.coroutine.isMobileBindableCoroutine
import app.lighthouse.coroutine.mobileBindableCheck
import app.lighthouse.coroutine.sendRegisterCodeAction
import app.usercenter.UserCenterModel
import app.usercenter.wechatBindMobileFlow
import app.usercenter.wechatMobileBindableFlow
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.entity.login.WechatBindEntity
import com.weltevik.lighthouse.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapConcat

class WechatRegisterViewModel(repository: UserCenterModel, application: Application) :
    BaseWechatLoginViewModel(repository, application) {
    /**
     * One entity is reused, so each call overwrites the token and phone from the previous call.
     * The WeChat fields are filled by WechatRegisterActivity from the auth result.
     */
    val bindEntity = WechatBindEntity()

    /**
     * Sends the SMS code for the mobile to bind. The type is not in the code: 5 (binding a mobile,
     * as for a new number in change-mobile) reaches registered and new numbers alike.
     */
    fun sendRegisterCode(mobile: String) {
        transformResource(repository.sendMobileCodeFlow(mobile, 5)).launchFlow(R.string.send_code) {
            sendRegisterCodeAction()
        }
    }

    /**
     * Checks the code, then whether the mobile can be bound: a registered mobile (101011) is bound
     * at once, any other goes to the confirm step with its temporary token.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun isMobileBindable(mobile: String, code: String) {
        @Suppress("UNCHECKED_CAST")
        transformResource(
            repository.dataFlow { wechatMobileBindableFlow(mobile, code, repository) as ApiResponse<String> }
                .flatMapConcat { isMobileBindableCoroutine(it, this, mobile) }
        ).launchFlow(R.string.verify_code_ing) { mobileBindableCheck(mobile, it) }
    }

    fun bindMobileAndLogin(mobile: String, token: String) {
        bindEntity.token = token
        bindEntity.phone = mobile
        @Suppress("UNCHECKED_CAST")
        transformResource(
            repository.dataFlow { wechatBindMobileFlow(repository, bindEntity) as ApiResponse<LoginParams> }
        ).launchFlow(R.string.wechat_register_and_login) {
            val param = it.data as LoginParams?
            param?.let { saveLoginParams(it) } ?: run {
                // A success with no login data shows a toast and sends a login-required event
                // instead of saving anything.
                compressMessageChannel.emit(appContext.getString(R.string.empty_api_data))
                EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
            }
        }
    }
}
