/*
 * Shows a pull-to-refresh list of teams backed by ChangeTeamViewModel. The first resume, a pull to
 * refresh and the retry action each call requestTeamList. Results come back through teamsFlow and
 * loadingFlow, which are collected only while the screen is resumed. Both collectors use the
 * loading helper that initView assigns, so they rely on it being set first.
 */
package com.pelvidex.lighthouse.ui.team

import adapter.LoadMoreAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
import com.weltevik.lighthouse.R
import app.databinding.TeamListBinding
import app.listener.SettingClickListener
import mvvm.BaseVmActivity
import app.base.ViewModelOwner
import status.StatusViewHelper
import team.TeamAdapter

class TeamListActivity : BaseVmActivity(), ViewModelOwner<ChangeTeamViewModel> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Inflates the binding through its static "inflate" method and uses its root as content view.
    private val binding by lazy {
        (TeamListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as TeamListBinding).apply {
            setContentView(this.root)
        }
    }

    /**
     * Lazy because viewModel needs the activity to be ready before the adapter is built.
     */
    private val adapter by lazy {
        TeamAdapter(viewModel)
    }
    private val loadMoreAdapter = LoadMoreAdapter()

    override val viewModel: ChangeTeamViewModel by viewModels()

    private lateinit var loading: StatusViewHelper.StatusCallback

    override fun initObserver() {
        val teamsFlow = viewModel.teamsFlow
        lifecycleScope
            .launchWhenResumed {
                teamsFlow.collect {
                    // A null value is skipped. An empty list shows the empty state and leaves the
                    // adapter's current rows as they are.
                    if (it != null) {
                        if (it.isEmpty()) {
                            loading.showEmpty()
                        } else {
                            // The scroll happens in the submit callback, so it runs once the new
                            // list is in place rather than against the old rows.
                            adapter.submitList(it) {
                                binding.rvTeams.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        val loadingFlow = viewModel.loadingFlow
        lifecycleScope
            .launchWhenResumed {
                loadingFlow.collect {
                    // The lambda shows a retry toast when the loading state asks for one.
                    it.restoreUILoadingState(loading, binding.refreshLayout) {
                        ToastUtils.show(getString(R.string.loading_error_retry))
                    }
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { viewModel.requestTeamList() }
        // Wrapping the refresh layout lets the helper's status views stand in for it. Retry calls
        // the same request as pull-to-refresh.
        loading = StatusViewHelper.instance.wrap(binding.refreshLayout).apply {
            onRetryListener = { viewModel.requestTeamList() }
        }
        binding.titleTeam.setNavigationOnClickListener(SettingClickListener(this, 22))
        // Team rows come first and the load-more footer follows them.
        binding.rvTeams.adapter = ConcatAdapter(adapter, loadMoreAdapter)
    }

    override fun onFirstResume() {
        viewModel.requestTeamList()
    }
}
