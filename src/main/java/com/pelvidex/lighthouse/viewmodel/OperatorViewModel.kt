package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.PartnerApiClient
import app.usercenter.UserCenterModel
import com.pelvidex.lighthouse.entity.identity.TeamEntity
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
     * The list is mutated in place and the StateFlow keeps the same reference. Reordering it
     * therefore emits no new teamList value.
     */
    private val _teamList = MutableStateFlow<MutableList<TeamEntity>>(mutableListOf())
    private val _selectedTeam = MutableStateFlow<TeamEntity?>(null)
    private val _toastMessage = MutableSharedFlow<String>()
    private val _refreshRequests = MutableSharedFlow<Boolean>()
    private val _currentTeam = MutableStateFlow<TeamEntity?>(null)

    val teamList: StateFlow<List<TeamEntity>> = _teamList.asStateFlow()
    val selectedTeamState: StateFlow<TeamEntity?> = _selectedTeam.asStateFlow()
    val toastState: SharedFlow<String> = _toastMessage.asSharedFlow()
    val refreshState: SharedFlow<Boolean> = _refreshRequests.asSharedFlow()
    val currentTeam: StateFlow<TeamEntity?> = _currentTeam.asStateFlow()

    /**
     * 切换当前团队并将其移动到列表首位。
     */
    fun changeTeam(item: TeamEntity?) {
        viewModelScope.launch {
            val teams = _teamList.value
            // TeamEntity equality marks at most the matching entries. A null item clears every
            // selection.
            teams.forEach { team -> team.selected = (team == item) }
            // Only the first selected match moves. For example, [A, B, C] with B chosen becomes
            // [B, A, C].
            teams.find { it.selected }?.let { selected ->
                teams.remove(selected)
                teams.add(0, selected)
            }
            // The item is emitted even when it is null or not in the list.
            _currentTeam.emit(item)
        }
    }
}
