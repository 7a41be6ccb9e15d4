package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UserCenterModel

/**
 * Holds the team service and user-center repository with no members of its own, so both
 * dependencies stay unused here.
 */
class JoinTeamViewModel(
    private val teamService: ApplicationViewModel,
    private val repository: UserCenterModel,
    application: Application
) : BaseViewModel(application) {

}
