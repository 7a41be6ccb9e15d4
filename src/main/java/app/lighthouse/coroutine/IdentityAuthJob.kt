/*
 * On an identity check error, emits the error's key to the message channel, then posts
 * NeedLoginEvent(true) on the EventBus.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.remote.base.Resource

internal suspend fun IdentityViewModel.IdentityAuthJob(
    result: Resource.Error<*>
) {
    compressMessageChannel.emit(result.key)
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
}
