package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.JoinTeamNameJob
import app.lighthouse.coroutine.onJoinTeam
import app.usercenter.TeamErrorCheck
import app.usercenter.TeamNameFlow
import app.usercenter.UserCenterModel
import app.usercenter.joinTeamFlow
import com.weltevik.lighthouse.R

/**
 * Looks a team code up and joins the team; both answers reach the page on toastEvents, and the
 * team error codes are accepted so the page can explain them.
 */
class JoinTeamViewModel(
    private val teamService: ApplicationViewModel,
    val repository: UserCenterModel,
    application: Application
) : BaseViewModel(application) {

    fun verifyTeamCode(code: String) {
        transformResource(repository.dataFlow(TeamErrorCheck) { TeamNameFlow(code, repository)() })
            .launchFlow(R.string.verify_team_code) { JoinTeamNameJob(this, code)(it) }
    }

    fun joinTeam(teamCode: String) {
        transformResource(repository.dataFlow(TeamErrorCheck) { joinTeamFlow(teamCode, repository) })
            .launchFlow(R.string.join_team) { onJoinTeam(it) }
    }
}
