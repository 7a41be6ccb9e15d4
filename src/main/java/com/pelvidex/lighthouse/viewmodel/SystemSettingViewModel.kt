package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.onLogout
import app.usercenter.LogoutFlow
import app.usercenter.UserCenterModel
import com.weltevik.lighthouse.R

/**
 * Holds the repository; its one action is logout.
 */
class SystemSettingViewModel(
    application: Application, private val repository: UserCenterModel
) : BaseViewModel(application) {

    /** Logs out on the server; whatever the answer, the login-required event follows. */
    fun logout() {
        transformResource(repository.dataFlow { LogoutFlow(repository)() })
            .launchFlow(R.string.logging_out, onEmpty = { app.lighthouse.coroutine.logout() }) { onLogout() }
    }
}
