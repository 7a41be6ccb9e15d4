package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.BaseWechatLoginViewModel
import app.usercenter.HasBindWechatFlow
import app.usercenter.PhoneBoundCheck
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
     * Emitted with no replay and no buffer, so emit suspends until a collector takes the value and
     * nothing reaches a collector that subscribes later.
     */
    val verifyResultChannel = MutableSharedFlow<Boolean>()
    val authCodeChannel = MutableSharedFlow<String>()
    val toastChannel2 = MutableSharedFlow<String>()

    private val hasBindWechatState = MutableStateFlow(false)

    val authCodeFlow: SharedFlow<String> = authCodeChannel.asSharedFlow()
    val toastFlow: SharedFlow<String> = toastChannel2.asSharedFlow()
    val verifyResultFlow: SharedFlow<Boolean> = verifyResultChannel.asSharedFlow()

    val hasBindWechatFlow: StateFlow<Boolean> = hasBindWechatState.asStateFlow()

    /**
     * Sets the bound state from the response code, so it stays false until a success response
     * arrives.
     */
    fun checkWechatBinding() {
        launchFlow(repository.dataFlow(PhoneBoundCheck, HasBindWechatFlow(repository)).transformResource(),
            onSuccess = {
                // code 101005 means no WeChat account is bound
                hasBindWechatState.value = it.code != 101005
            })
    }

    fun sendAuthVerifyCode() {
        // With no account the code request goes out with an empty string rather than being
        // skipped.
        val account = userRepository.userFlow.value.account ?: ""
        // The count-down starts only after the send succeeds; on error the error key, when
        // present, is emitted on authCodeChannel instead.
        launchFlow(repository.sendMobileCode(account, 4).transformResource(), R.string.send_code,
            onError = {
                it.key?.let { message ->
                    authCodeChannel.emit(message)
                }
            }, onSuccess = {
                startCountdown()
            })
    }
}
