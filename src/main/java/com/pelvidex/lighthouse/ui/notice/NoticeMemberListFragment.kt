/*
 * Lists the members who have read a notice and those who have not, in two tabs labelled with the
 * read and unread counts passed as arguments. The selected tab sets status. Every load (first
 * resume, tab switch, pull-to-refresh, retry) asks the activity-scoped view model for the members
 * with that status. Results and loading state come back on memberListFlow and memberLoadingFlow.
 */
package com.pelvidex.lighthouse.ui.notice

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.base.ViewModelOwner
import app.databinding.FragmentNoticeMemberBinding
import app.notice.di.HiltNoticeMemberListFragment
import app.ui.adapter2.NoticeMemberAdapter
import app.ui.notice.NoticeMemberListFragmentArgs
import com.google.android.material.tabs.TabLayout
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel
import com.weltevik.lighthouse.R
import status.StatusViewHelper

/**
 * Who has read the notice and who has not: one tab each, with the counts the detail showed.
 */
class NoticeMemberListFragment : HiltNoticeMemberListFragment(R.layout.fragment_notice_member),
    ViewModelOwner<NoticeDetailViewModel> {

    override val viewModel: NoticeDetailViewModel by activityViewModels()

    private val binding by FragmentBinding(FragmentNoticeMemberBinding::class.java)

    private val args: NoticeMemberListFragmentArgs by navArgs()

    private val memberAdapter = NoticeMemberAdapter()

    private lateinit var loading: StatusViewHelper.StatusCallback

    /** The member-list status sent to the server: 1 read, 0 unread. */
    private var status = 1

    override fun onViewReady(savedInstanceState: Bundle?) = binding.run {
        titleToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        loading = StatusViewHelper.instance.wrap(refreshLayout).apply { onRetryListener = { refreshMembers() } }
        refreshLayout.setOnRefreshListener { refreshMembers() }
        rvMemberList.adapter = memberAdapter
        // The first tab added becomes selected before the listener is attached, so it starts no
        // load; onFirstResume makes the first request, with status 1.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.format_read, args.read.toString())))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.format_unread, args.unread.toString())))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 gives status 1 (read), and position 1 gives status 0 (unread).
                status = if (tab.position == 0) 1 else 0
                refreshMembers()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // Tapping the current tab again reloads nothing; pull-to-refresh does.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun initObserver() {
        // The list replaces the adapter's contents. The counts on the tabs stay at the argument
        // values and are not updated from it.
        viewModel.memberListFlow.observeOnLifecycle { memberAdapter.submitList(it) }
        viewModel.memberLoadingFlow.observeOnLifecycle {
            it.restoreUILoadingState(loading, binding.refreshLayout)
        }
    }

    override fun onFirstResume() = refreshMembers()

    fun refreshMembers() = viewModel.noticeMember(status)
}
