package com.pelvidex.lighthouse.ui.notice

import android.os.Bundle
import androidx.appcompat.widget.p_2
import androidx.fragment.app.activityViewModels
import base.ViewModelFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel
import com.weltevik.lighthouse.R
import databinding.FragmentNoticeDetailBinding
import owner.ViewModelOwner
import state.StatusViewHelper

class NoticeDetailFragment : ViewModelFragment(R.layout.fragment_notice_detail),
    ViewModelOwner<NoticeDetailViewModel> {

    private val binding by FragmentBinding(FragmentNoticeDetailBinding::class.java)

    private val navController by lazy { p_2.f(this) }

    /**
     * Scoped to the activity so the announcement id set by the activity is visible here.
     */
    override val viewModel by activityViewModels<NoticeDetailViewModel>()

    /**
     * Assigned in onViewCreated; the loading flow collector uses it, so it must be set before that
     * flow emits.
     */
    private lateinit var loading: StatusViewHelper.StatusCallback

    override fun initObserver() {
        viewModel.noticeFlow.collectWhenStarted {
            binding.noticeDetailEntity = it
            // Applies the new entity to the views at once rather than on the next frame.
            binding.executePendingBindings()
        }
        viewModel.noticeLoadingFlow.collectWhenStarted {
            it.restoreUILoadingState(loading, binding.refreshLayout)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) = binding.run {
        titleBar.setNavigationOnClickListener { requireActivity().finish() }

        refreshLayout.setOnRefreshListener { viewModel.refreshData() }

        // The loading helper wraps the refresh layout; its retry reloads data the same way as
        // pull-to-refresh and the retry view.
        loading = StatusViewHelper.init(refreshLayout).apply {
            retryListener = { viewModel.refreshData() }
        }

        retryView.setOnClickListener { viewModel.refreshData() }
    }
}
