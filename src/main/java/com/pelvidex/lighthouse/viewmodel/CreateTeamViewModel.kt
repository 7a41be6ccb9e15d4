package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.usercenter.UserCenterModel

/**
 * Holds only the repository and exposes no state of its own.
 */
class CreateTeamViewModel(private val repository: UserCenterModel, application: Application) : BaseViewModel(application) {

}
