package com.pelvidex.lighthouse.ui.member

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.ActivityClickListener
import app.base.BaseActivity
import app.base.EditorActionListener
import app.common.observePagingLoading
import app.databinding.MemberListBinding
import app.listener.SettingClickListener
import app.owner.ViewModelOwner
import app.refresh.RefreshListener
import app.status.StatusViewHelper
import app.ui.adapter.TeamMemberAdapter
import app.ui.listener2.ClickDispatcher
import app.ui.listener2.RetryAdapter
import app.util.AppContext
import app.util.toUrlString
import com.pelvidex.lighthouse.common.widget.DeleteEditText
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel
import com.weltevik.lighthouse.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import ui.dialog.BottomOptionsDialog
import ui.dialog.ClickListenerWrapper

class MemberListActivity : BaseActivity(), ViewModelOwner<TeamMemberViewModel> {

    // Inflates the generated binding reflectively and uses its root as the content view
    private val binding by lazy {
        val binding = MemberListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as MemberListBinding
        setContentView(binding.g())
        binding
    }
    val quitDialog by lazy {
        BottomOptionsDialog.Builder().apply {
            addOption(R.string.quit_team_hint, 12F, R.color.B55)
            addOption(R.string.quit_current_team, 14F, R.color.RF8, true, SettingClickListener(this@MemberListActivity, 8))
        }.build()
    }

    private val memberAdapter = TeamMemberAdapter {
        // Missing team or user ids become empty strings, so the page URL is still built and
        // opened.
        val teamId = viewModel.userRepository.currentUser.value.teamId.orEmpty()
        val memberId = it.userId.orEmpty()
        // The isSuperAdmin value is passed as text in the isEdit query parameter of the member
        // page.
        val isEdit = viewModel.userRepository.currentUser.value.isSuperAdmin.toString()
        // The URL builder encodes each query value, so ids need no manual escaping.
        val url = "https://h5.app.example/".toHttpUrl().newBuilder().apply {
            a("individual")
            b("teamId", teamId)
            b("userId", memberId)
            b("isEdit", isEdit)
        }.toUrlString()
        WebpageActivity.start(this, url, null)
    }

    /**
     * The status view attaches to the binding root on first use, which also inflates the layout if
     * that has not happened yet.
     */
    private val loadingHelper by lazy {
        StatusViewHelper.instance.attach(binding.root).apply {
            setOnRetryListener {
                memberAdapter.y()
            }
        }
    }
    override val viewModel: TeamMemberViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            titleBar.setNavigationOnClickListener(ActivityClickListener(this@MemberListActivity, 0))
            includeSearch.etSearch.setOnClearTextClickListener(object : DeleteEditText.OnClearTextClickListener {
                override fun onClearText() {
                    // Clearing the search box searches again with a null query.
                    viewModel.searchTeamMember(memberAdapter, null)
                }
            })
            includeSearch.etSearch.setOnEditorActionListener(EditorActionListener(this@MemberListActivity))
            refreshLayout.setOnRefreshListener(RefreshListener(this@MemberListActivity, 5))
            rvMemberList.addItemDecoration(DividerItemDecoration(AppContext.getApp(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(AppContext.getApp(), R.color.BE3)))
            })
            // Item animations are disabled, so refreshed or paged-in rows replace the old ones
            // without animating.
            rvMemberList.itemAnimator = null
            // The footer shows load state for appended pages; its retry goes to the same adapter
            // call as the status view's retry.
            rvMemberList.adapter = memberAdapter.withLoadStateFooter(RetryAdapter { memberAdapter.y() })
            nameView.setOnClickListener(ClickListenerWrapper(this@MemberListActivity, 11))
            inviteView.setOnClickListener(ClickDispatcher(this@MemberListActivity, 12))
            countView.setOnClickListener(ActivityClickListener(this@MemberListActivity, 1))
        }
    }

    override fun initObserver() {
        lifecycleScope.e {
            viewModel.userRepository.currentUser.collect {
                // The bound user is updated each time the current user flow emits.
                binding.setUser(it)
                binding.e()
            }
        }
        // The pager flow is read once here, so collection stays on the flow that existed when
        // observers were set up.
        val members = viewModel.membersPager.value
        lifecycleScope.e {
            members.collect {
                memberAdapter.submitData(it)
            }
        }
        observePagingLoading(viewModel, lifecycleScope, viewModel.loadingEvent, memberAdapter)
        lifecycleScope.e {
            viewModel.loadingEvent.collect {
                // Each loading event updates both the status view and the refresh layout.
                it.restoreUILoadingState(loadingHelper, binding.refreshLayout)
            }
        }
    }

    /**
     * The adapter is called again on every resume, including a return from the member page.
     */
    override fun onResume() {
        super.onResume()
        memberAdapter.x()
    }

    companion object {
        const val ZERO = 0
    }
}
