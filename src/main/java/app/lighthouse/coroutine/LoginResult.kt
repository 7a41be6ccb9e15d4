/*
 * Sealed LoginState outcomes: a WeChat authorization carrying its entity, or a mobile and
 * temporary token awaiting binding.
 */
package app.lighthouse.coroutine

import state.LoginState
import com.pelvidex.lighthouse.entity.login.WechatAuthEntity

sealed class LoginResult : LoginState {
    class WechatAuthenticated(val auth: WechatAuthEntity) : LoginResult()
    class MobileBindRequired(val mobile: String, val tempToken: String) : LoginResult()
}
