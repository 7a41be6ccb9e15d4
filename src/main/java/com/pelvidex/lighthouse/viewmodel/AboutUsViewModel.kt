package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel

/**
 * Exposes update info as a read-only shared flow. Nothing here emits into it yet.
 */
class AboutUsViewModel(
    private val repository: UserCenterModel,
    app: Application
) : BaseViewModel(app) {

    /**
     * A shared flow with no replay, so collectors get only values emitted after they subscribe.
     */
    private val updateEntity = MutableSharedFlow<UpdateEntity>()
    val updateEntityState = updateEntity.asSharedFlow()

}
