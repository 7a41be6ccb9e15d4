/*
 * Loads the current user's teams and switches the active team. requestTeamList takes the user id
 * from the default MMKV store. Without an id it posts NeedLoginEvent. Otherwise it fetches the
 * list, reports loading on loadingFlow and passes the current team id to onTeamListRequest.
 * changeTeam sends a choose request only for a team not marked selected. loadingByRequestId backs
 * LoadingEntityStore through getEntityMap and getOrCreateEntity.
 */
package com.pelvidex.lighthouse.viewmodel

import app.lighthouse.coroutine.ApplicationViewModel
import android.app.Application
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.lighthouse.coroutine.onTeamChanged
import app.lighthouse.coroutine.onTeamListRequest
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import java.util.HashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel
import app.usercenter.chooseTeamFlow

class ChangeTeamViewModel(
        val accountStore: ApplicationViewModel,
        val repository: UserCenterModel,
        application: Application
) : BaseViewModel(application), LoadingEntityStore {
    /**
     * This starts as null before any list arrives. Being internal, code in the same module can set
     * it.
     */
    internal val teamsState = MutableStateFlow<List<TeamEntity>?>(null)
    private val loadingState = MutableSharedFlow<LoadingEntity>()

    // view层收集的状态
    val teamsFlow = teamsState.asSharedFlow()
    val loadingFlow = loadingState.asSharedFlow()

    private val loadingByRequestId: HashMap<Int, LoadingEntity> = hashMapOf()

    override fun getEntityMap() = loadingByRequestId

    override fun getEntity(stateFlow: MutableSharedFlow<*>): LoadingEntity {
        return getOrCreateEntity(stateFlow)
    }

    fun requestTeamList() {
        // The team id is read before the request starts. A null id is later passed as an empty
        // string.
        val teamId = accountStore.userFlow.value.teamId
        val mmkv = MMKV.defaultMMKV()
        // Checking containsKey first makes a missing key yield null, which sends the user to
        // login.
        val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
        if (userId == null) {
            // Not logged in: ask for a login instead of loading the teams.
            EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
        } else {
            transformResource(repository.teamListFlow(userId)).observeLoading(loadingState)
                .launchFlow { onTeamListRequest(teamId.orEmpty(), it) }
        }
    }

    fun changeTeam(team: TeamEntity) {
        // Picking the team that is already selected sends no request.
        if (!team.selected) {
            transformResource(repository.dataFlow { chooseTeamFlow(team.teamId, null, repository) })
                .launchFlow(R.string.change_identity) { onTeamChanged() }
        }
    }
}
