/*
 * Subscribes block to HomeEvent on this owner's EventBus view model, keyed by the class's full
 * name.
 */
package app.lighthouse.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.HomeEvent

suspend fun ViewModelStoreOwner.observeHomeEvent(block: (HomeEvent) -> Unit) {
    ViewModelProvider(this).get(EventBus::class.java).observe(HomeEvent::class.java.name, block)
}
