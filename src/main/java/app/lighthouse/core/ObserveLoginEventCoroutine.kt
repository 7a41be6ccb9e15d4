/*
 * Subscribes block to LoginEvent on this owner's EventBus view model, keyed by the class's full
 * name.
 */
package app.lighthouse.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.LoginEvent

suspend fun ViewModelStoreOwner.observeLoginEvent(block: (LoginEvent) -> Unit) {
    ViewModelProvider(this).get(EventBus::class.java).observe(LoginEvent::class.java.name, block)
}
