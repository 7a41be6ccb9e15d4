/*
 * Posts TeamChangedEvent(false) to the shared event bus under the event class's name when a team
 * change completes.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent

internal fun ChangeTeamViewModel.onTeamChanged() {
    EventBus.get().run {
        post(TeamChangedEvent::class.java.name, TeamChangedEvent(false), 0)
    }
}
