package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.usercenter.UserCenterModel

/**
 * Holds the repository but adds no state or actions beyond BaseViewModel.
 */
class SystemSettingViewModel(
    application: Application, private val repository: UserCenterModel
) : BaseViewModel(application) {

}
