package com.pelvidex.lighthouse.ui.notice

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.databinding.NoticeDetailBinding
import app.notice.di.HiltNoticeDetailFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel
import com.weltevik.lighthouse.R
import status.StatusViewHelper

class NoticeDetailFragment : HiltNoticeDetailFragment(R.layout.fragment_notice_detail),
    ViewModelOwner<NoticeDetailViewModel> {

    private val binding by FragmentBinding(NoticeDetailBinding::class.java)

    private val navController by lazy { findNavController() }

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
        viewModel.noticeFlow.observeOnLifecycle {
            binding.setNotice(it)
            // Applies the new entity to the views at once rather than on the next frame.
            binding.executePendingBindings()
        }
        viewModel.noticeLoadingFlow.observeOnLifecycle {
            it.restoreUILoadingState(loading, binding.refreshLayout)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) = binding.run {
        titleBar.setNavigationOnClickListener { requireActivity().finish() }

        refreshLayout.setOnRefreshListener { viewModel.noticeDetail() }

        // The loading helper wraps the refresh layout; its retry reloads data the same way as
        // pull-to-refresh and the retry view.
        loading = StatusViewHelper.instance.wrap(refreshLayout).apply {
            onRetryListener = { viewModel.noticeDetail() }
        }

        // The read and unread counts open who has (not) read the notice.
        readView.setOnClickListener { showMembers() }
        unreadView.setOnClickListener { showMembers() }
    }

    private fun showMembers() {
        // With no notice loaded the click does nothing; missing counts are sent as 0.
        val notice = viewModel.noticeFlow.value ?: return
        navController.navigate(R.id.toMember, Bundle().apply {
            putInt("read", notice.read ?: 0)
            putInt("unread", notice.unread ?: 0)
        })
    }
}
