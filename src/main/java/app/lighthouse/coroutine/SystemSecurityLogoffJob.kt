/*
 * Emits the response key to the message channel first, then posts the no-argument NeedLoginEvent
 * on the EventBus.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.remote.base.Resource

/**
 * 注销账户后发送标记需要重新登录的事件
 */
internal suspend fun SystemSecurityViewModel.SystemSecurityLogoffJob(
    result: Resource.Success<Any>
) {
    compressMessageChannel.emit(result.key)
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
}
