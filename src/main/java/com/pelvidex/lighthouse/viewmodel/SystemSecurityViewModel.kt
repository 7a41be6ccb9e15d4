/*
 * Drives the account security screen: WeChat binding status, binding and unbinding, and the
 * account deletion steps. Each action wraps a repository call in transformResource and starts it
 * with launchFlow, giving a string resource and a handler for the result. The account sent with
 * codes and binding is read from userRepository's current user at call time, not stored. Only
 * checkWechatBinding writes the binding state, while the three shared flows carry one-off events
 * to collectors.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.lighthouse.coroutine.BeforeLogoffCoroutine
import app.lighthouse.coroutine.BindWechatCoroutine
import app.lighthouse.coroutine.LogoffAuthJob
import app.lighthouse.coroutine.SystemSecurityLogoffJob
import app.lighthouse.coroutine.unbindWechat
import app.usercenter.BeforeLogoffFlow
import app.usercenter.LogoffCodeFlow
import app.usercenter.LogoffFlow
import app.usercenter.PhoneBoundCheck
import app.usercenter.UnbindWechatFlow
import app.usercenter.bindWechatFlow
import app.usercenter.hasBindWechatFlow
import app.usercenter.UserCenterModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import com.weltevik.lighthouse.R

class SystemSecurityViewModel(val userRepository: ApplicationViewModel, repository: UserCenterModel,
                              application: Application
) : BaseWechatLoginViewModel(repository, application) {
    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped, and with
     * collectors the emit suspends until each has taken it.
     */
    val verifyResultChannel = MutableSharedFlow<Boolean>()
    val authCodeChannel = MutableSharedFlow<String>()
    val toastChannel2 = MutableSharedFlow<String?>()

    /**
     * Starts false, so the screen reads as unbound until checkWechatBinding gets a successful
     * answer.
     */
    private val hasBindWechatState = MutableStateFlow(false)

    val authCodeFlow: SharedFlow<String> = authCodeChannel.asSharedFlow()
    val toastFlow: SharedFlow<String?> = toastChannel2.asSharedFlow()
    val verifyResultFlow: SharedFlow<Boolean> = verifyResultChannel.asSharedFlow()

    val hasBindWechatFlow: StateFlow<Boolean> = hasBindWechatState.asStateFlow()

    fun checkWechatBinding() {
        // Only the success handler writes the state, so any successful code other than 101005
        // counts as bound; for example, 0 sets true. An error leaves the last value in place.
        transformResource(repository.dataFlow(PhoneBoundCheck) { hasBindWechatFlow(repository) }).launchFlow(
            onSuccess = {
                // code 101005 means no WeChat account is bound
                hasBindWechatState.value = it.code != 101005
            })
    }

    fun sendAuthVerifyCode() {
        // A missing account becomes an empty string, and the request is still sent.
        val account = userRepository.userFlow.value.account ?: ""
        // onError emits the error key into authCodeChannel only when it is non-null. The countdown
        // starts only on success.
        transformResource(repository.sendMobileCodeFlow(account, 4)).launchFlow(R.string.send_code,
            onError = {
                it.key?.let { message ->
                    authCodeChannel.emit(message)
                }
            }, onSuccess = {
                startCountdown()
            })
    }

    /** Checks that the account may be deleted; a pass leads to the code step. */
    fun verifyPassword() {
        // The handler is given the lambda's receiver, while sendCodeToLogOff and logoff pass the
        // response to their handlers.
        transformResource(repository.dataFlow { BeforeLogoffFlow(repository)() })
            .launchFlow(R.string.checking_account_status) { BeforeLogoffCoroutine(this) }
    }

    /** Checks the logoff code; the token it yields is what the final confirmation sends. */
    fun sendCodeToLogOff(code: String) {
        val account = userRepository.userFlow.value.account ?: ""
        // The code and the account go in one request, with the same empty-string fallback as
        // above.
        transformResource(repository.dataFlow { LogoffCodeFlow(code, account, repository)() })
            .launchFlow(R.string.verify_code) { LogoffAuthJob(it) }
    }

    /** Deletes the account; the user is then sent to log in. */
    fun logoff(token: String) {
        // Sends the token from the code step unchanged, and the result goes to
        // SystemSecurityLogoffJob.
        transformResource(repository.dataFlow { LogoffFlow(token, repository)() })
            .launchFlow(R.string.logging_off_account) { SystemSecurityLogoffJob(it) }
    }

    /** Binds the WeChat account the auth code stands for to the current mobile. */
    fun bindWechat(code: String) {
        val account = userRepository.userFlow.value.account ?: ""
        // bindWechatFlow is called as a function, while the logoff steps build an object and
        // invoke it. Both return the response that dataFlow wraps.
        transformResource(repository.dataFlow { bindWechatFlow(account, code, repository) })
            .launchFlow(R.string.bind_wechat_wait) { BindWechatCoroutine(this) }
    }

    fun unbindWechat() {
        // The handler's unbindWechat(this) resolves to the imported top-level function, not to
        // this method, because this method takes no arguments.
        transformResource(repository.dataFlow { UnbindWechatFlow(repository)() })
            .launchFlow(R.string.unbind_wechat_wait) { unbindWechat(this) }
    }
}
