/*
 * Broadcasts the TeamQuitEvent object on the event bus, keyed by its class name, when a member
 * quits.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamQuitEvent

internal fun TeamMemberViewModel.onTeamQuit() {
    EventBus.get().run {
        post(TeamQuitEvent::class.java.name, TeamQuitEvent, 0)
    }
}
