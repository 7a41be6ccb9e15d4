/*
 * Lists notices page by page from the view model's pager, with a search row above them. Tapping a
 * notice opens its detail page. Paging load states flow through loadingState into the status view,
 * which shows progress, errors with a retry, or an empty page. Any update reported by
 * noticeUpdatedState refreshes the adapter, and admins can edit or delete a notice through an
 * options dialog.
 */
package com.pelvidex.lighthouse.ui.notice

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.common.LoadingEntityStore
import app.common.observePagingLoading
import app.databinding.FragmentNoticeListBinding
import app.home.ToolbarMenuListener
import app.notice.di.HiltNoticeListFragment
import app.ui.adapter2.HomeNoticeAdapter
import app.ui.adapter2.SearchAdapter
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import status.StatusViewHelper
import ui.dialog.BottomOptionsDialog

/**
 * The paged, searchable announcements of the current team. Admins (isAdminAbove) get the toolbar's
 * publish item and each row's edit/delete options.
 */
class NoticeListFragment : HiltNoticeListFragment(R.layout.fragment_notice_list),
    ViewModelOwner<NoticeViewModel>, LoadingEntityStore {

    override val viewModel: NoticeViewModel by activityViewModels()

    private val binding by FragmentBinding(FragmentNoticeListBinding::class.java)

    val navController by lazy { findNavController() }

    /**
     * Assigned in onViewReady and read by the loadingState collector.
     */
    private lateinit var loading: StatusViewHelper.StatusCallback

    private val loadingState = MutableSharedFlow<LoadingEntity>()
    /**
     * Kept for LoadingEntityStore, which reads it through getEntityMap.
     */
    private val loadingStates = HashMap<Int, LoadingEntity>()

    /**
     * The first callback opens the options dialog. The second opens the detail page with the
     * notice's announcementId under "data".
     */
    private val noticeAdapter = HomeNoticeAdapter(::showOptions) { notice ->
        startActivity(Intent(requireContext(), NoticeDetailActivity::class.java).putExtra("data", notice.announcementId))
    }

    override fun getEntityMap() = loadingStates

    override fun onViewReady(savedInstanceState: Bundle?) = binding.run {
        titleToolbar.setNavigationOnClickListener { requireActivity().finish() }
        // The role is read once, when the view is built; a role change shows or hides the menu
        // only after the view is recreated.
        if (viewModel.userManager.userFlow.value.isAdminAbove) {
            titleToolbar.inflateMenu(R.menu.menu_notice_list)
            titleToolbar.setOnMenuItemClickListener(ToolbarMenuListener(this@NoticeListFragment, 1))
        }
        // Retry repeats the failed page load, and pull-to-refresh reloads from the first page.
        loading = StatusViewHelper.instance.wrap(refreshLayout).apply { onRetryListener = { noticeAdapter.retry() } }
        refreshLayout.setOnRefreshListener { noticeAdapter.refresh() }
        // The search row comes first, then the notices. A query is sent to the view model together
        // with the adapter.
        rvNotice.adapter = ConcatAdapter(SearchAdapter { viewModel.searchNotice(noticeAdapter, it) }, noticeAdapter)
    }

    override fun initObserver() {
        // Reads the pager's current value once; this collector keeps that flow.
        viewModel.noticePager.value.observeOnLifecycle { noticeAdapter.submitData(it) }
        observePagingLoading(lifecycleScope, loadingState, noticeAdapter)
        loadingState.observeOnLifecycle {
            it.restoreUILoadingState(loading, binding.refreshLayout)
            // Runs after the state is restored, so the empty view takes over: a successful load
            // with 0 items shows it.
            if (it.getSuccess() && noticeAdapter.itemCount == 0) loading.showEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A published, edited or deleted notice reloads the list, also one sent while the form covered it.
        viewModel.noticeUpdatedState.observeOnLifecycle(this) { noticeAdapter.refresh() }
    }

    /** An admin's options for one notice: edit it, or delete it. */
    private fun showOptions(notice: HomeNoticeEntity) {
        BottomOptionsDialog.Builder()
            .addOption(R.string.edit_notice) {
                // Editing navigates with the notice under "notice". Deleting calls the view model
                // at once, with no confirmation.
                navController.navigate(R.id.toOperation, Bundle().apply { putParcelable("notice", notice) })
            }
            .addOption(R.string.delete_notice) { viewModel.deleteNotice(notice) }
            .build().show(childFragmentManager, "notice")
    }
}
