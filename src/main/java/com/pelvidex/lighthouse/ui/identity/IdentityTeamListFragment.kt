/*
 * Lists the user's teams through IdentityTeamAdapter and lets the user pick one as the current
 * identity. The shared IdentityViewModel loads the list on first resume, on pull-to-refresh and on
 * retry. teamListFlow feeds the adapter, and loadingFlow drives the status view and the refresh
 * spinner.
 */
package com.pelvidex.lighthouse.ui.identity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.databinding.TeamListFragmentBinding
import app.identity.IdentityTeamListFragmentBase
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.team.CreateOrJoinTeamActivity
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.weltevik.lighthouse.R
import status.StatusViewHelper

/**
 * 选择身份：我的团队列表，末尾为个人身份；选择后进入首页
 */
class IdentityTeamListFragment : IdentityTeamListFragmentBase(R.layout.fragment_identity_team_list), ViewModelOwner<IdentityViewModel> {
    private val binding by FragmentBinding(TeamListFragmentBinding::class.java)
    override val viewModel by activityViewModels<IdentityViewModel>()
    private lateinit var loading: StatusViewHelper.StatusCallback

    /**
     * A team click passes that team's id to changeIdentity. The footer opens
     * CreateOrJoinTeamActivity.
     */
    private val adapter = IdentityTeamAdapter({ viewModel.changeIdentity(it.teamId) }) {
        startActivity(Intent(context, CreateOrJoinTeamActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadTeamList() }
        binding.teamList.adapter = adapter
        // Wraps the refresh layout in a status view. Its retry reloads the same list that
        // pull-to-refresh does.
        loading = StatusViewHelper.instance.wrap(binding.refreshLayout).apply {
            onRetryListener = { viewModel.loadTeamList() }
        }
    }

    override fun initObserver() {
        viewModel.teamListFlow.observeOnLifecycle { adapter.submitList(it) }
        // Each loading state is applied to both the status view and the refresh layout, so they
        // stay in step.
        viewModel.loadingFlow.observeOnLifecycle { it.restoreUILoadingState(loading, binding.refreshLayout) }
    }

    override fun onFirstResume() {
        viewModel.loadTeamList()
    }
}
