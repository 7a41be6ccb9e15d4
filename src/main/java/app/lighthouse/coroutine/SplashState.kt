package app.lighthouse.coroutine

import state.LoginState
import com.pelvidex.lighthouse.entity.splash.UpdateEntity

/**
 * 闪屏页面的状态定义。
 */
sealed class SplashState : LoginState {
    /** 检查中 */
    object Checking : SplashState()

    /** 有新版本 */
    class UpdateAvailable(val data: UpdateEntity) : SplashState()

    /** 无新版本 */
    object NoUpdate : SplashState()

    /** 完成 */
    object Completed : SplashState()
}
