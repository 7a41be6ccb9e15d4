/*
 * Shows a paged, searchable list of team members, with the current user's details bound into the
 * layout. The view model's membersPager feeds memberAdapter through submitData, and loadingEvent
 * drives both the status overlay and the pull-to-refresh state. Tapping a member builds a page
 * address from the user's team, the tapped member and the super-admin flag, then opens it in
 * WebpageActivity. initView wires the listeners, initObserver starts collectors that run only
 * while the activity is started, and each onResume refreshes the pager.
 */
package com.pelvidex.lighthouse.ui.member

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.ViewModelOwner
import app.camera.quirk.AppContext
import app.common.observePagingLoading
import app.databinding.MemberListBinding
import app.listener.SettingClickListener
import app.member.inject.HiltMemberListActivity
import app.member.inject.MemberListClickListener
import app.member.inject.MemberListEditorActionListener
import app.ui.adapter.TeamMemberAdapter
import app.ui.listener2.RetryAdapter
import com.pelvidex.lighthouse.common.widget.DeleteEditText
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel
import com.weltevik.lighthouse.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import status.StatusViewHelper
import ui.dialog.BottomOptionsDialog

class MemberListActivity : HiltMemberListActivity(), ViewModelOwner<TeamMemberViewModel> {

    // Inflates the generated binding reflectively and uses its root as the content view
    private val binding by lazy {
        // inflate is a static method, so invoke takes null as its receiver; setContentView runs on
        // the first access to binding, so that first access also sets the layout.
        val binding = MemberListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as MemberListBinding
        setContentView(binding.root)
        binding
    }
    val quitDialog by lazy {
        BottomOptionsDialog.Builder().apply {
            // Of the two options, only this one has a click listener; the one above is a smaller
            // hint line.
            addOption(R.string.quit_team_hint, 12F, R.color.B55)
            addOption(R.string.quit_current_team, 14F, R.color.RF8, true, SettingClickListener(this@MemberListActivity, 8))
        }.build()
    }

    val memberAdapter = TeamMemberAdapter {
        // These values are read from userFlow when the row is tapped, so they follow the latest
        // user; orEmpty sends an empty value instead of dropping a parameter when teamId or userId
        // is null.
        val teamId = viewModel.userRepository.userFlow.value.teamId.orEmpty()
        val memberId = it.userId.orEmpty()
        // The Boolean is sent as its text, "true" or "false".
        val isEdit = viewModel.userRepository.userFlow.value.isSuperAdmin.toString()
        // toHttpUrl parses the base and the builder encodes each value, adding the path segment
        // and then the three query parameters in this order.
        val url = "https://h5.app.example/".toHttpUrl().newBuilder().apply {
            addPathSegment("individual")
            addQueryParameter("teamId", teamId)
            addQueryParameter("userId", memberId)
            addQueryParameter("isEdit", isEdit)
        }.build().toString()
        WebpageActivity.start(this, url, null)
    }

    private val loadingHelper by lazy {
        // On retry, only the failed paging loads run again, not a full refresh.
        StatusViewHelper.instance.wrap(binding.root).apply {
            onRetryListener = {
                memberAdapter.retry()
            }
        }
    }
    override val viewModel: TeamMemberViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            titleBar.setNavigationOnClickListener(MemberListClickListener(this@MemberListActivity, 0))
            includeSearch.searchInput.setOnClearTextClickListener(object : DeleteEditText.OnClearTextClickListener {
                override fun onClearText() {
                    // Clearing the text passes null as the query, together with the adapter.
                    viewModel.searchTeamMember(memberAdapter, null)
                }
            })
            includeSearch.searchInput.setOnEditorActionListener(MemberListEditorActionListener(this@MemberListActivity))
            refreshLayout.setOnRefreshListener { memberAdapter.refresh() }
            rvMemberList.addItemDecoration(DividerItemDecoration(AppContext.getApplication(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(AppContext.getApplication(), R.color.BE3)))
            })
            // With no item animator, paging updates replace rows without change animations.
            rvMemberList.itemAnimator = null
            // The footer shows the load state of appended pages, and its retry also calls
            // memberAdapter.retry.
            rvMemberList.adapter = memberAdapter.withLoadStateFooter(RetryAdapter { memberAdapter.retry() })
            nameView.setOnClickListener {
                // SINGLE_TOP stops a repeated tap from stacking a second AddMemberActivity when
                // one is already on top.
                startActivity(Intent(this@MemberListActivity, AddMemberActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            inviteView.setOnClickListener { quitDialog.show(supportFragmentManager, "quit") }
            countView.setOnClickListener(MemberListClickListener(this@MemberListActivity, 1))
        }
    }

    override fun initObserver() {
        // launchWhenStarted pauses this collector while the activity is stopped and resumes it on
        // the next start.
        lifecycleScope.launchWhenStarted {
            viewModel.userRepository.userFlow.collect {
                binding.setUser(it)
                // Applies the new user to the views at once rather than on the next frame.
                binding.executePendingBindings()
            }
        }
        val members = viewModel.membersPager
        lifecycleScope.launchWhenStarted {
            members.collect {
                memberAdapter.submitData(it)
            }
        }
        viewModel.observePagingLoading(lifecycleScope, viewModel.loadingEvent, memberAdapter)
        lifecycleScope.launchWhenStarted {
            viewModel.loadingEvent.collect {
                // The same event updates both the wrapped status view and the refresh indicator.
                it.restoreUILoadingState(loadingHelper, binding.refreshLayout)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns, for example after AddMemberActivity
        // closes.
        memberAdapter.refresh()
    }

    companion object {
        const val ZERO = 0
    }
}
