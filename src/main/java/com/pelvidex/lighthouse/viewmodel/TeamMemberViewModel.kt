/*
 * Serves the team member list as a paged flow cached in viewModelScope, and lets the user quit the
 * team. Searching stores the keyword before it asks the adapter to refresh. Anything that builds
 * the next page from this view model therefore reads the new keyword. It also keeps a map of
 * loading entities, keyed by Int, for the LoadingEntityStore interface.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.onTeamQuit
import app.ui.adapter.TeamMemberAdapter
import app.usercenter.UserCenterModel
import app.usercenter.quitTeamFlow
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamMemberViewModel(
    val userRepository: ApplicationViewModel, internal val apiService: UserCenterModel,
    application: Application
) : BaseViewModel(application), LoadingEntityStore {
    /**
     * null means no keyword. Within this class, only searchTeamMember sets it.
     */
    val searchKeyword = MutableStateFlow<String?>(null)
    val loadingEvent = MutableSharedFlow<LoadingEntity>()
    /**
     * getEntityMap returns this same map, so callers share and change it directly.
     */
    private val loadingMap = HashMap<Int, LoadingEntity>()
    val membersPager by lazy {
        // Because of the lazy delegate, the team id is read once, on the first access. A missing
        // id becomes an empty string.
        val teamId = userRepository.userFlow.value.teamId ?: ""
        // Both normal pages and the first load hold 20 items, and no placeholders stand in for
        // rows that are not yet loaded.
        val pagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)
        val sourceFactory = TeamMemberPagingFactory(this, teamId)
        // cachedIn keeps loaded pages alive in viewModelScope, so a new collector reuses them and
        // does not reload.
        Pager(pagingConfig, pagingSourceFactory = sourceFactory).flow.cachedIn(viewModelScope)
    }

    fun searchTeamMember(adapter: TeamMemberAdapter, keyword: String?) {
        viewModelScope.launch {
            searchKeyword.value = keyword
            adapter.refresh()
        }
    }

    /**
     * Leaves the current team; success is broadcast as a TeamQuitEvent.
     */
    fun quitTeam() {
        // Reads the team id at call time, not from the pager, and falls back to an empty string.
        val teamId = userRepository.userFlow.value.teamId ?: ""
        transformResource(apiService.dataFlow { quitTeamFlow(apiService, teamId) })
            .launchFlow(R.string.quit_team_ing) { onTeamQuit() }
    }

    override fun getEntityMap(): HashMap<Int, LoadingEntity> = loadingMap

    override fun getEntity(state: MutableSharedFlow<*>): LoadingEntity {
        return getOrCreateEntity(state)
    }
}
