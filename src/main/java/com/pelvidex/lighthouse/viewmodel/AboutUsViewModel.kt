/*
 * View model for the about screen. checkVersion reads the installed version name and runs the
 * update check with it through the repository's data flow. The result goes to onCheckUpdate, with
 * the checking_update string passed to launchFlow.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.lighthouse.coroutine.onCheckUpdate
import app.usercenter.CheckUpdateFlow
import app.usercenter.UserCenterModel
import com.weltevik.lighthouse.R

/**
 * Exposes update info as a read-only shared flow; checkVersion emits into it when an update is
 * available.
 */
class AboutUsViewModel(
    private val repository: UserCenterModel,
    app: Application
) : BaseViewModel(app) {

    /**
     * Internal rather than private, so other code in the module can emit into it; with no replay,
     * an emission made while nothing collects is lost.
     */
    internal val updateEntity = MutableSharedFlow<UpdateEntity>()
    val updateEntityState = updateEntity.asSharedFlow()

    fun checkVersion() {
        // Read from the installed package info with flags 0; versionName can be null on the
        // platform and is passed on unchanged.
        val versionName = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        transformResource(repository.dataFlow { CheckUpdateFlow(versionName, repository)() })
            .launchFlow(R.string.checking_update) { onCheckUpdate(it) }
    }

}
