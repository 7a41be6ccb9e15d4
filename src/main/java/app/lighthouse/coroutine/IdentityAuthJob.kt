package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import event.EventBus
import event.NeedLoginEvent
import app.remote.base.Resource

private suspend fun IdentityViewModel.IdentityAuthJob(
    result: Resource.Error
) {
    // The error key is shown, then re-login is required with flag true.
    compressMessageChannel.emit(result.key)
    EventBus.getInstance().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
}
