/*
 * Decides where the app goes after the splash. startStep waits 2000 ms and then runs
 * SplashStepFlow. resolveStartRoute emits one state based on MMKV data: on later launches, where
 * firstOpen is stored as false, it emits Completed when there is no non-blank userToken and
 * Authenticated when there is one. On the first launch it emits Checking and then stores firstOpen
 * as false.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.SplashState
import app.lighthouse.coroutine.SplashStepFlow
import app.usercenter.UserCenterModel
import com.tencent.mmkv.MMKV
import state.LoginState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 启动界面模型。
 *
 * 根据首次启动标记和登录 token 决定后续导航目标，不关心具体页面跳转实现。
 */
class SplashViewModel(application: Application, val repository: UserCenterModel) :
    BaseViewModel(application) {

    internal val startStepEvents = MutableSharedFlow<LoginState>()
    val startStepState: SharedFlow<LoginState> = startStepEvents.asSharedFlow()

    /**
     * 延迟展示启动状态，然后走启动步骤：隐私同意、检查更新，再按本地持久化数据解析首个目标路由。
     */
    fun startStep() {
        // The splash holds for 2000 ms before the start steps run.
        flowOf(2000).onEach {
            // The delay runs in viewModelScope, so clearing the view model within the 2000 ms
            // cancels the steps before they start.
            delay(it.toLong())
            // The steps run in a separate child coroutine, so collecting flowOf finishes without
            // waiting for them.
            viewModelScope.launch { SplashStepFlow(this@SplashViewModel)() }
        }.launchIn(viewModelScope)
    }

    internal suspend fun resolveStartRoute() {
        val mmkv = MMKV.defaultMMKV()
        // contains is checked first because decodeBool returns false for a missing key, which
        // would otherwise look like a later launch.
        val shouldCheckAuth = mmkv.contains("firstOpen") &&
            !mmkv.decodeBool("firstOpen")
        if (shouldCheckAuth) {
            val hasToken = MMKV.defaultMMKV()
                .takeIf { it.contains("userToken") }
                ?.decodeString("userToken")
            // Example: a stored token of "  " is blank, so it is handled the same as a missing
            // token.
            if (hasToken.isNullOrBlank()) {
                startStepEvents.emit(SplashState.Completed)
            } else {
                startStepEvents.emit(LoginState.Authenticated)
            }
            return
        }
        startStepEvents.emit(SplashState.Checking)
        val latestMmkv = MMKV.defaultMMKV()
        // Repeats the first-launch test on a fresh handle. It is true on this path, so firstOpen
        // is stored as false and the next launch takes the token check.
        if (!(latestMmkv.contains("firstOpen") && !latestMmkv.decodeBool("firstOpen"))) {
            // 标记为已非首次打开
            latestMmkv.encode("firstOpen", false)
        }
    }
}
