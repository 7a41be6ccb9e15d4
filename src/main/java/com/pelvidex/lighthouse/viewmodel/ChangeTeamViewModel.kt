package com.pelvidex.lighthouse.viewmodel

import app.lighthouse.coroutine.ApplicationViewModel
import android.app.Application
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import app.common.LoadingEntityStore
import common.getOrCreateEntity
import java.util.HashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel

class ChangeTeamViewModel(
        val accountStore: ApplicationViewModel,
        private val repository: UserCenterModel,
        application: Application
) : BaseViewModel(application), LoadingEntityStore {
    /**
     * Starts as null so "not loaded yet" stays distinct from an empty team list.
     */
    private val teamsState = MutableStateFlow<List<TeamEntity>?>(null)
    /**
     * No replay, so loading events emitted before the view starts collecting are lost.
     */
    private val loadingState = MutableSharedFlow<LoadingEntity>()

    // view层收集的状态
    val teamsFlow = teamsState.asSharedFlow()
    /**
     * Read-only view. Unlike teamsFlow, new collectors get no current value.
     */
    val loadingFlow = loadingState.asSharedFlow()

    override val loadingByRequestId: HashMap<Int, LoadingEntity> = hashMapOf()
    /**
     * Lookup and creation are delegated to the shared getOrCreateEntity helper.
     */
    override fun getEntity(stateFlow: MutableSharedFlow<*>): LoadingEntity {
        return getOrCreateEntity(stateFlow)
    }

}
