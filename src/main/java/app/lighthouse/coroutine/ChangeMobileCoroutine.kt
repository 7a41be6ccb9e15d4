/*
 * Emits the localized change-mobile success text, then posts a NeedLoginEvent(false) on the
 * EventBus.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel
import com.weltevik.lighthouse.R
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

suspend fun ChangeMobileCoroutine(model: ChangeMobileViewModel) {
    model.compressMessageChannel.emit(model.appContext.getString(R.string.change_mobile_success))
    // The event is keyed by the fully qualified name of NeedLoginEvent, and 0L is passed as the
    // third argument.
    EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(false), 0L)
}
