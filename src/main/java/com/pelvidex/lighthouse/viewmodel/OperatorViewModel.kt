/*
 * Drives the operator center: a team list with one current team, loading the inviting team by
 * relation id, loading the stored user's teams, and joining a relation as a partner. Lasting state
 * is held in MutableStateFlows and one-time events in MutableSharedFlows, and each has a read-only
 * view. Helpers such as TeamInfoCoroutine and OperatorJoinCoroutine receive this view model. The
 * user id is read from default MMKV storage; when it is missing, requestListTeams posts
 * NeedLoginEvent instead of loading. joinTeam reads currentTeam, which only changeTeam sets, so
 * without an earlier changeTeam call the join is sent with a null team id.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.OperatorJoinCoroutine
import app.lighthouse.coroutine.OperatorJoinJob
import app.lighthouse.coroutine.TeamInfoCoroutine
import app.lighthouse.coroutine.teamListCoroutine2
import app.usercenter.OperatorJoinFlow
import app.usercenter.PartnerApiClient
import app.usercenter.UserCenterModel
import app.usercenter.teamInfoFlow
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 运营中心界面模型。
 *
 * 维护团队列表，并在选择团队时把对应团队移动到首位。
 */
class OperatorViewModel(
    val repository: UserCenterModel,
    application: Application,
    val teamRepository: PartnerApiClient,
    val userManager: ApplicationViewModel,
) : BaseViewModel(application) {

    /**
     * Holds a MutableList that changeTeam reorders in place. The list object stays the same, so
     * the StateFlow does not emit when only the order changes. teamList exposes the list typed as
     * List.
     */
    internal val teams = MutableStateFlow<MutableList<TeamEntity>>(mutableListOf())
    internal val selectedTeam = MutableStateFlow<TeamEntity?>(null)
    internal val toastMessage = MutableSharedFlow<String>()
    internal val refreshRequests = MutableSharedFlow<Boolean>()
    /**
     * Only changeTeam sets this. It emits the item it is given, even when that item is null or not
     * in the list.
     */
    private val _currentTeam = MutableStateFlow<TeamEntity?>(null)

    val teamList: StateFlow<List<TeamEntity>> = teams.asStateFlow()
    val selectedTeamState: StateFlow<TeamEntity?> = selectedTeam.asStateFlow()
    val toastState: SharedFlow<String> = toastMessage.asSharedFlow()
    val refreshState: SharedFlow<Boolean> = refreshRequests.asSharedFlow()
    val currentTeam: StateFlow<TeamEntity?> = _currentTeam.asStateFlow()

    /**
     * 切换当前团队并将其移动到列表首位。
     */
    fun changeTeam(item: TeamEntity?) {
        viewModelScope.launch {
            val teams = teams.value
            // Each team is flagged by equality with item. Example: with [A, B, C] and item C, C is
            // flagged, removed and put back at index 0, which gives [C, A, B]. With a null or
            // unknown item every flag is cleared and the order stays the same.
            teams.forEach { team -> team.selected = (team == item) }
            teams.find { it.selected }?.let { selected ->
                teams.remove(selected)
                teams.add(0, selected)
            }
            // Emitted after the reorder, so collectors of currentTeam see the list already
            // reordered.
            _currentTeam.emit(item)
        }
    }

    /**
     * Loads the team behind the scanned relation id, shown as the inviting team.
     */
    fun queryTeamInfo(relationId: String) {
        // No progress string is passed here, unlike joinTeam. The loaded value goes to
        // TeamInfoCoroutine together with this view model.
        transformResource(repository.dataFlow { teamInfoFlow(relationId, repository) })
            .launchFlow { TeamInfoCoroutine(this, it)() }
    }

    /**
     * Loads the teams of the stored user, or posts a login request when no user is stored.
     */
    fun requestListTeams() {
        val mmkv = MMKV.defaultMMKV()
        // decodeString returns a nullable String, so a missing key and a stored null both lead to
        // the login event. An empty string is passed on unchanged.
        val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
        if (userId == null) {
            EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
            return
        }
        transformResource(repository.teamListFlow(userId))
            .launchFlow { teamListCoroutine2(it, userId) }
    }

    /**
     * Adds the current team (or the user, for the personal identity) as a partner of relationId.
     */
    fun joinTeam(relationId: String) {
        val team = currentTeam.value
        // The personal entry carries the user id as its team id.
        val partnerType = if (team?.teamId == MMKV.defaultMMKV().decodeString("userId")) 1 else 2
        // onError sends failures to OperatorJoinJob, and success goes to OperatorJoinCoroutine
        // while operator_joining is shown.
        transformResource(teamRepository.dataFlow { OperatorJoinFlow(relationId, teamRepository, team?.teamId, partnerType)() })
            .launchFlow(R.string.operator_joining, onError = { OperatorJoinJob(it) }) { OperatorJoinCoroutine(this)() }
    }
}
