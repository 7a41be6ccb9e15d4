/*
 * Handles a join-team response by its code: the four listed codes become an error event, and every
 * other code counts as success.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel
import com.weltevik.lighthouse.R
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent
import app.remote.base.Resource

internal suspend fun JoinTeamViewModel.onJoinTeam(result: Resource.Success<*>) {
    with(result) {
        when (code) {
            // these codes are handed to the page as an error event
            102004, 102005, 102006, 101020 -> toastChannel.emit(TeamEvent.ErrorCode(code))
            else -> {
                compressMessageChannel.emit(appContext.getString(R.string.join_and_change_team))
                // Success both shows the joined message and broadcasts TeamChangedEvent(true)
                // under the event class name for other listeners.
                EventBus.get().run {
                    post(TeamChangedEvent::class.java.name, TeamChangedEvent(true), 0)
                }
            }
        }
    }
}
