/*
 * Builds the team list for switching, marks the team matching teamId as selected and moves it
 * first, then publishes the list.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.entity.identity.TeamListEntity
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
import com.weltevik.lighthouse.R
import app.remote.base.Resource

internal suspend fun ChangeTeamViewModel.onTeamListRequest(teamId: String, success: Resource.Success<TeamListEntity?>) {
    val teamList = success.data?.ucUserTeamEntityList ?: mutableListOf()
    // The appended personal entry has an empty teamId, so an empty teamId selects it.
    teamList.add(TeamEntity("", appContext.getString(R.string.personal_identity)))
    teamList.find { teamId == it.teamId }?.also { it.selected = true }?.apply {
        // the current team goes to the top and stays the only selected entry
        teamList.remove(this)
        teamList.forEach { it.selected = false }
        teamList.add(0, this)
    } ?: compressMessageChannel.emit(appContext.getString(R.string.current_team_not_found))
    teamsState.emit(teamList)
}
