package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.usercenter.UserCenterModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 找回或重置密码界面模型。
 */
class ResetPasswordViewModel(
    val repository: UserCenterModel,
    application: Application,
) : BaseViewModel(application) {

    /**
     * There is no replay or buffer, so values emitted while nothing collects are dropped.
     */
    private val _passwordState = MutableSharedFlow<String>()
    val passwordState: SharedFlow<String> = _passwordState.asSharedFlow()
}
