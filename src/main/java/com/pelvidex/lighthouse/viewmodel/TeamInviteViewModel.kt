/*
 * Declares no members, and it takes the repository parameter without storing it.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.usercenter.UserCenterModel

class TeamInviteViewModel(
    repository: UserCenterModel, application: Application
) : BaseViewModel(application) {

}
