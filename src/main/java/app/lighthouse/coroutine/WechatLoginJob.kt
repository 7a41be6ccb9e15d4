/*
 * Routes a successful login result by its code and whether it carries data.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.weltevik.lighthouse.R
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.pelvidex.lighthouse.entity.login.WechatAuthEntity
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

suspend fun BaseWechatLoginViewModel.WechatLoginJob(result: Resource.Success<Any>) {
    val data = result.data
    if (data != null) {
        // With code 101010 the data is cast to WechatAuthEntity for the toast channel; otherwise
        // it is saved as LoginParams, and a wrong type throws.
        if (result.code == 101010) {
            toastChannel.emit(LoginResult.WechatAuthenticated(data as WechatAuthEntity))
        } else {
            saveLoginParams(data as LoginParams)
        }
    } else {
        // With empty data, a message is shown and a NeedLoginEvent is posted with zero delay.
        compressMessageChannel.emit(appContext.getString(R.string.empty_api_data))
        EventBus.get().postDelayed(
            NeedLoginEvent::class.java.name,
            NeedLoginEvent(false, 1),
            0
        )
    }
}
