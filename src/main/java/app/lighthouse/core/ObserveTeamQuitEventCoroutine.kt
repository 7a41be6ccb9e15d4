package app.lighthouse.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamQuitEvent

/**
 * Posters must use the same owner and TeamQuitEvent's class name as the key, or block never runs.
 */
suspend fun ViewModelStoreOwner.observeTeamQuitEvent(block: (TeamQuitEvent) -> Unit) {
    // Uses the same owner-scoped bus, with TeamQuitEvent observers keyed by that class's name.
    ViewModelProvider(this).get(EventBus::class.java).observe(TeamQuitEvent::class.java.name, block)
}
