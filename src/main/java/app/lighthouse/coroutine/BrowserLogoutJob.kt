package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import event.EventBus
import event.NeedLoginEvent

/**
 * 需要重新登录
 */
private suspend fun BrowserViewModel.BrowserLogoutJob() {
    // Posts a re-login event with no delay and no message.
    EventBus.getInstance().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
