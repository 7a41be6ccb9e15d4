package com.pelvidex.lighthouse.ui.team

import adapter.LoadMoreAdapter
import adapter.TeamListFragment
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.h1_2
import androidx.camera.lifecycle.c_2
import androidx.recyclerview.widget.ConcatAdapter
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import common.observeLoading
import app.lighthouse.coroutine.TeamListCoroutine
import databinding.ActivityTeamListBinding
import event.EventBus
import event.NeedLoginEvent
import lifecycle.AppContext
import app.listener.SettingClickListener
import mvvm.BaseVmActivity
import owner.ViewModelOwner
import status.StatusViewHelper

/**
 * Lists the user's teams from ChangeTeamViewModel, with load-more and pull-to-refresh.
 */
class TeamListActivity : BaseVmActivity(), ViewModelOwner<ChangeTeamViewModel> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Inflates the binding through its static "inflate" method and uses its root as content view.
    private val binding by lazy {
        (ActivityTeamListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityTeamListBinding).apply {
            setContentView(this.root)
        }
    }

    /**
     * Lazy because getViewModel() needs the activity to be ready before the adapter is built.
     */
    private val adapter by lazy {
        TeamListFragment(getViewModel())
    }
    private val loadMoreAdapter = LoadMoreAdapter()

    private val teamViewModel: ChangeTeamViewModel by viewModels()

    override fun getViewModel(): ChangeTeamViewModel = teamViewModel

    private lateinit var loading: StatusViewHelper.LoadingController

    override fun initObserver() {
        val teamsFlow = getViewModel().teamsFlow
        AppContext.scopeOf(this)
            .whenResumed {
                // A null list means nothing has loaded yet and is ignored; only an empty list
                // shows the empty state.
                teamsFlow.collect {
                    if (it != null) {
                        if (it.isEmpty()) {
                            loading.showEmpty()
                        } else {
                            adapter.submitList(it) {
                                // Runs after the diff is applied, so the list is scrolled to
                                // position 0 with the new items in place.
                                binding.rvTeams.g0(0)
                            }
                        }
                    }
                }
            }
        val loadingFlow = getViewModel().loadingFlow
        AppContext.scopeOf(this)
            .whenResumed {
                loadingFlow.collect {
                    // Maps each loading state onto the status view and the refresh layout; a
                    // failed load also shows a retry toast.
                    it.restoreUILoadingState(loading, binding.refreshLayout) {
                        ToastUtils.show(getString(R.string.loading_error_retry))
                    }
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener(c_2(this, 7))
        // initView must run before either collector reaches loading, since it is lateinit.
        loading = StatusViewHelper.instance.wrap(binding.refreshLayout).apply {
            retryTask = h1_2(this@TeamListActivity, 12)
        }
        binding.titleTeam.setNavigationOnClickListener(SettingClickListener(this, 22))
        // The load-more row sits after the team rows in one RecyclerView.
        binding.rvTeams.adapter = ConcatAdapter(adapter, loadMoreAdapter)
    }

    override fun requestTeamList() {
        getViewModel().apply {
            val teamId = accountStore.identityFlow.value.teamId
            val mmkv = MMKV.defaultMMKV()
            // A missing "userId" key counts as logged out.
            val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
            if (userId == null) {
                // Not logged in: ask for a login instead of loading the teams.
                EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
            } else {
                // The team id is read before the request starts and passed into the coroutine that
                // handles the result.
                observeLoading(transformResource(repository.getTeamList(userId)),
                    loadingState,)
                    .launchFlow(block = TeamListCoroutine(this, teamId, null))
            }
        }
    }
}
