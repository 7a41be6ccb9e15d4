package com.pelvidex.lighthouse

import app.camera.quirk.AppContext
import app.common.ActivityCountCallbacks
import app.common.ViewModelStoreHolder
import app.di.ApplicationComponent
import app.di.HiltLighthouseApplication
import app.lighthouse.core.HomeRedirectHandler
import app.lighthouse.core.LoginRedirectHandler
import app.lighthouse.core.LogoutHandler
import app.lighthouse.core.PushHelper
import app.lighthouse.core.TeamRedirectHandler
import app.lighthouse.core.observeHomeEvent
import app.lighthouse.core.observeLoginEvent
import app.lighthouse.core.observeNeedLoginEvent
import app.lighthouse.core.observeTeamChangedEvent
import app.lighthouse.core.observeTeamQuitEvent
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.ui.home.ActivityStack
import com.tencent.mmkv.MMKV
import crash.reporter.CrashHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's Application: key-value storage, toasts, activity tracking, and the global bus
 * observers that send the user to login or home.
 */
class LighthouseApplication : HiltLighthouseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppContext.application = this
        MMKV.initialize(this)
        ToastUtils.init(this)
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
        PushHelper.application = (generatedComponent() as ApplicationComponent).provideAppRepository()
        registerActivityLifecycleCallbacks(ActivityCountCallbacks())
        registerActivityLifecycleCallbacks(ActivityStack)
        val scope = MainScope()
        scope.launch { ViewModelStoreHolder.observeNeedLoginEvent(LogoutHandler(this@LighthouseApplication)) }
        scope.launch { ViewModelStoreHolder.observeHomeEvent(LoginRedirectHandler(this@LighthouseApplication)) }
        scope.launch { ViewModelStoreHolder.observeLoginEvent(HomeRedirectHandler(this@LighthouseApplication)) }
        scope.launch { ViewModelStoreHolder.observeTeamChangedEvent(TeamRedirectHandler(this@LighthouseApplication)) }
        scope.launch { ViewModelStoreHolder.observeTeamQuitEvent(TeamRedirectHandler(this@LighthouseApplication)) }
    }
}
