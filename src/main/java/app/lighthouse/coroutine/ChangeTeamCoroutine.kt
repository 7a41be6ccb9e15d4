package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
import event.EventBus
import event.TeamChangedEvent

/**
 * Broadcasts a team change with flag false, unlike the join flow which posts true.
 */
internal fun ChangeTeamViewModel.onTeamChanged() {
    EventBus.getDefault().run {
        post(TeamChangedEvent::class.java.name, TeamChangedEvent(false), 0)
    }
}
