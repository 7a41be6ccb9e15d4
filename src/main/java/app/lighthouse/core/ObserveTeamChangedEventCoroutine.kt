package app.lighthouse.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent

/**
 * The bus belongs to this owner's ViewModelStore. A post made under another key, or through
 * another owner's store, never reaches block.
 */
suspend fun ViewModelStoreOwner.observeTeamChangedEvent(block: (TeamChangedEvent) -> Unit) {
    // Uses the same owner-scoped bus, with TeamChangedEvent observers keyed by that class's name.
    ViewModelProvider(this).get(EventBus::class.java).observe(TeamChangedEvent::class.java.name, block)
}
