/*
 * Requests a fresh login by posting a NeedLoginEvent on the shared EventBus, keyed by the event's
 * class name.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

/**
 * 需要重新登录
 */
suspend fun BrowserViewModel.BrowserLogoutJob() {
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
