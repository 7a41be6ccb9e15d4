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
import app.ui.adapter.TeamMemberAdapter
import app.usercenter.UserCenterModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TeamMemberViewModel(
    val userRepository: ApplicationViewModel, private val apiService: UserCenterModel,
    application: Application
) : BaseViewModel(application), LoadingEntityStore {
    val searchKeyword = MutableStateFlow<String?>(null)
    val loadingEvent = MutableSharedFlow<LoadingEntity>()
    private val loadingMap = HashMap<Int, LoadingEntity>()
    /**
     * Lazy, so teamId is read once on first access; later team changes need a new view model. A
     * missing teamId becomes an empty string.
     */
    val membersPager by lazy {
        val teamId = userRepository.userFlow.value.teamId ?: ""
        val pagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)
        // A factory is needed because Paging asks for a fresh source on every refresh; each one
        // gets this view model and can read the current searchKeyword.
        val sourceFactory = { TeamMemberPagingSource(this, teamId) }
        // cachedIn keeps loaded pages across configuration changes for as long as viewModelScope
        // lives.
        Pager(pagingConfig, pagingSourceFactory = sourceFactory).flow.cachedIn(viewModelScope)
    }

    fun searchTeamMember(adapter: TeamMemberAdapter, keyword: String) {
        viewModelScope.launch {
            // The keyword is set before refresh so the new paging source sees it.
            searchKeyword.value = keyword
            adapter.refresh()
        }
    }

    override val entityMap: HashMap<Int, LoadingEntity>
        get() = loadingMap

    override fun getEntity(state: MutableSharedFlow<LoadingEntity>): LoadingEntity {
        return state.getOrCreateEntity(this)
    }
}
