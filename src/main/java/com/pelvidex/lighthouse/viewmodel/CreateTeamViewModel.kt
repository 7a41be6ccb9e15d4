/*
 * Creates a team from a typed name with one request per call. The result is handed to a
 * CreateTeamJob built with this view model and that same name.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.CreateTeamJob
import app.usercenter.UserCenterModel
import app.usercenter.createTeamFlow
import com.weltevik.lighthouse.R

/**
 * Creates a team; the created name reaches the page on toastEvents.
 */
class CreateTeamViewModel(private val repository: UserCenterModel, application: Application) : BaseViewModel(application) {

    fun createTeam(teamName: String) {
        transformResource(repository.dataFlow { createTeamFlow(repository, teamName) })
            .launchFlow(R.string.create_team_ing) { CreateTeamJob(this, teamName)(it) }
    }
}
