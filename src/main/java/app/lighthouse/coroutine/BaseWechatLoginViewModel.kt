/*
 * Drives WeChat OAuth login for subclasses. launchWechatAuth checks that WeChat is installed,
 * posts a CallWechat UI event and sends a SendAuth request. The code WeChat hands back goes to
 * wechatLogin, which runs wechatAuthFlow through repository.dataFlow with Code101010Predicate and
 * passes each result to WechatLoginJob while the logging-in text shows. saveLoginParams stores
 * userId and token in the default MMKV, launches device token binding, then emits
 * LoginState.Success on toastChannel.
 */
package app.lighthouse.coroutine

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.core.PushHelper
import app.lighthouse.core.UiEvent
import app.lighthouse.core.WechatShareHelper
import app.usercenter.BindDeviceTokenFlow
import app.usercenter.Code101010Predicate
import app.usercenter.UserCenterModel
import app.usercenter.wechatAuthFlow
import app.camera.quirk.AppContext
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.EventWrapper
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.login.LoginParams
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import state.LoginState

/**
 * 微信登录能力的基类 ViewModel，封装了微信授权请求和登录参数持久化等公共逻辑。
 *
 * 本类提供了微信 OAuth2 登录的核心功能，包括唤起微信授权流程和处理登录成功后的
 * 参数存储与设备令牌绑定。
 *
 * 主要功能：
 * - 检测微信应用是否安装，未安装时发出提示
 * - 发送微信 OAuth2 授权请求
 * - 将登录凭证（userId、token）持久化存储
 * - 绑定设备令牌用于推送服务
 *
 * @param repository 用户中心数据仓库，提供数据获取和管理能力
 * @param application 应用上下文，用于访问应用级别的资源
 */
abstract class BaseWechatLoginViewModel(
    val repository: UserCenterModel,
    application: Application
) : BaseViewModel(application) {

    /**
     * 登录状态流，用于跟踪当前登录状态
     */
    private val loginState = MutableStateFlow(true)
    /**
     * Starts as true; the backing flow is private, so only this class can change it.
     */
    val loginStateFlow = loginState.asStateFlow()

    /**
     * 唤起微信授权流程。
     *
     * 首先检查微信客户端是否已安装，若未安装则发出提示消息。
     * 若已安装，则通过事件总线通知外部组件唤起微信，
     * 并发送 OAuth2 授权请求。
     *
     * 授权请求会携带以下参数：
     * - scope: "snsapi_userinfo" 表示请求用户信息授权
     * - state: "snsapi_userinfo"
     */
    fun launchWechatAuth() {
        viewModelScope.launch {
            // Without WeChat installed, only the not-installed message is emitted; no event is
            // posted and no request is sent.
            if (!WechatShareHelper.api.isWXAppInstalled) {
                compressMessageChannel.emit(appContext.getString(R.string.wechat_auth_failed_not_install))
                return@launch
            }
            // The UI event is posted with no delay before sendReq, so it goes out ahead of the
            // authorization request.
            EventBus.get().post(
                EventWrapper::class.java.name, EventWrapper(UiEvent.CallWechat), 0L
            )
            val request = SendAuth.Req()
            request.scope = "snsapi_userinfo"
            request.state = "snsapi_userinfo"
            WechatShareHelper.api.sendReq(request)
        }
    }

    /**
     * Logs in with the code WeChat handed back: a linked account is logged in, an unlinked one
     * (101010) goes on to binding a mobile.
     */
    fun wechatLogin(code: String) {
        // dataFlow takes an ApiResponse<Any>, so the response is cast unchecked, which the
        // suppression covers.
        @Suppress("UNCHECKED_CAST")
        transformResource(repository.dataFlow(Code101010Predicate) {
            wechatAuthFlow(code, repository) as ApiResponse<Any>
        }).launchFlow(R.string.logging_in) { WechatLoginJob(it) }
    }

    /**
     * 保存登录参数并绑定设备令牌。
     *
     * 将用户 ID 和访问令牌持久化存储到 MMKV 中，
     * 并在登录成功后与推送服务绑定设备令牌，以便接收推送通知。
     * 若传入的值为空，则移除对应的存储项。
     *
     * @param data 登录结果，包含用户 ID 和访问令牌
     */
    suspend fun saveLoginParams(data: LoginParams) {
        // Null or blank values delete the key instead of being stored, so an earlier login's
        // userId does not linger.
        data.userId.also {
            if (it.isNullOrBlank()) {
                MMKV.defaultMMKV().removeValueForKey("userId")
            } else {
                MMKV.defaultMMKV().encode("userId", it)
            }
        }
        // Same rule for the token under userToken.
        data.token.also {
            if (it.isNullOrBlank()) {
                MMKV.defaultMMKV().removeValueForKey("userToken")
            } else {
                MMKV.defaultMMKV().encode("userToken", it)
            }
        }
        // Binding runs only when the push agent has a registration id, and in
        // PushHelper.application's scope, so it outlives this view model and is not awaited.
        PushAgent.getInstance(AppContext.getApplication()).registrationId?.let {
            val viewModel = PushHelper.application
            viewModel.transformResource(
                viewModel.repository.dataFlow { BindDeviceTokenFlow(it, viewModel.repository)() }
            ).launchIn(viewModel.viewModelScope)
        }
        // Success goes out once the values are stored; the bind may still be running.
        toastChannel.emit(LoginState.Success)
    }
}
