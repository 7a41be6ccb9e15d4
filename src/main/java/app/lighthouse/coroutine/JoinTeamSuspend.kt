/*
 * Handles a successful join-team response. Four listed result codes are passed to the view model's
 * resultCode flow and handling stops there. Any other code emits a string resource on the message
 * channel and posts a TeamChangedEvent through the event bus.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import com.weltevik.lighthouse.R
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent

internal class JoinTeamSuspend(
    private val viewModel: ScanCodeViewModel
) : suspend (Resource.Success<*>) -> Unit {
    override suspend fun invoke(result: Resource.Success<*>) {
        val code = result.code
        // These result codes are handed to the view instead of joining
        if (code == 102004 ||
            code == 102005 ||
            code == 102006 ||
            code == 101020
        ) {
            viewModel.resultCode.emit(result.code)
            return
        }
        // From here on, every other code is treated as a completed join that changed the team.
        val mutableMessage = viewModel.appContext.getString(R.string.join_and_change_team)
        viewModel.compressMessageChannel.emit(mutableMessage)
        val event = TeamChangedEvent(true)
        EventBus.get().post(TeamChangedEvent::class.java.name, event, 0L)
    }
}
