package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel
import event.EventBus
import event.TeamQuitEvent

/**
 * TeamQuitEvent is posted as an object, not a new instance.
 */
internal fun TeamMemberViewModel.onTeamQuit() {
    EventBus.getDefault().run {
        post(TeamQuitEvent::class.java.name, TeamQuitEvent, 0)
    }
}
