/*
 * Subscribes block to NeedLoginEvent on the EventBus view model of this owner, keyed by the event
 * class's full name.
 */
package app.lighthouse.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent

suspend fun ViewModelStoreOwner.observeNeedLoginEvent(block: (NeedLoginEvent) -> Unit) {
    // ViewModelProvider returns the same EventBus for the same owner, so only events posted
    // through that owner's bus arrive.
    ViewModelProvider(this).get(EventBus::class.java).observe(NeedLoginEvent::class.java.name, block)
}
