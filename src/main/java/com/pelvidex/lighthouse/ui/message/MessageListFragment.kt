package com.pelvidex.lighthouse.ui.message

import ui.message.MessageListAdapter
import ui.message.MessagePagingAdapter
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentMessageListBinding
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.LoadingStatus
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import com.weltevik.lighthouse.R
import fragment.BaseLayoutFragment
import app.listener.SettingClickListener
import menu.MessageListToolbarMenuListener
import owner.ArgsOwner
import owner.ViewModelOwner
import app.common.LoadingEntityStore
import status.StatusViewHelper
import widget.MessageLoadingAdapter

/**
 * Screen for a single home message whose type picks the mode: "103" uses a plain list whose scroll
 * position is saved and restored, a type equal to the current relation id uses a paged list, and
 * any other type only shows the empty view.
 */
class MessageListFragment : BaseLayoutFragment(R.layout.fragment_message_list),
    ViewModelOwner<MessageListViewModel>, LoadingEntityStore, ArgsOwner {
    val binding: FragmentMessageListBinding by FragmentBinding(FragmentMessageListBinding::class.java)

    lateinit var loading: StatusViewHelper.StatusCallback

    val loadingAdapter by lazy { MessagePagingAdapter() }
    private val messageAdapter by lazy { MessageListAdapter() }

    private val stateBundle = Bundle()
    private val loadingStates = HashMap<Int, LoadingEntity>()
    private val viewModelDelegate = activityViewModels<MessageListViewModel>()

    /**
     * Falls back to an empty string when the relation id is null, so the type checks below compare
     * against that value.
     */
    val relationIdOrEmpty: String
        get() = getViewModel().messageService.userInfo.value.relationId.orEmpty()

    override fun getArgs(): Bundle = stateBundle

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Must run before initObserver and onFirstResume, which call the status helper held in
        // loading.
        loading = StatusViewHelper.helper.attach(binding.rvMessageList).apply {
            onReloadListener = { loadingAdapter.retry() }
        }

        binding.toolbar.apply {
            title = getViewModel().homeMessage?.title
        }

        binding.toolbar.setNavigationOnClickListener(SettingClickListener(this, 10))
        binding.toolbar.setOnMenuItemClickListener(MessageListToolbarMenuListener(this, 1))

        // Type "103" shows a plain list; a type equal to the relation id shows a paged list
        when (getViewModel().homeMessage?.type) {
            "103" -> binding.rvMessageList.adapter = messageAdapter
            // The paged list gets a loading row placed before the paged items; both it and the
            // status view's reload retry through loadingAdapter.
            relationIdOrEmpty -> binding.rvMessageList.adapter = ConcatAdapter(
                MessageLoadingAdapter { loadingAdapter.retry() },
                loadingAdapter
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Scroll state is only saved for type "103", so it is only restored for that type.
        if (getViewModel().homeMessage?.type == "103" && savedInstanceState != null) {
            restoreLayoutManagerState(savedInstanceState, "data")
        }
    }

    override fun initObserver() {
        when (getViewModel().homeMessage?.type) {
            "103" -> {
                getViewModel().systemLoading.collectFlow { loadingEntity ->
                    loadingEntity.restoreUILoadingState(loading, null)
                    // An empty view is shown only after a successful load that left the adapter
                    // with no items.
                    if (loadingEntity.state == LoadingStatus.SUCCESS && messageAdapter.itemCount <= 0) {
                        loading.showEmpty()
                    }
                }
                getViewModel().systemMessages.collectFlow {
                    messageAdapter.submit(it)
                    // The saved scroll position is applied after each submit so it lands on the
                    // list once data is present.
                    binding.rvMessageList.layoutManager?.let { layoutManager ->
                        applyLayoutManagerState(layoutManager, "data")
                    }
                }
            }
            relationIdOrEmpty -> {
                getViewModel().pagingMessages.collectFlow { pagingData ->
                    loadingAdapter.submitData(pagingData)
                }
                // Feeds the paging adapter's load states into loadingState, which the next
                // collector draws.
                getViewModel().observeLoading(lifecycleScope, getViewModel().loadingState, loadingAdapter)
                getViewModel().loadingState.collectFlow { loadingEntity ->
                    loadingEntity.restoreUILoadingState(loading, null)
                    if (loadingEntity.state == LoadingStatus.SUCCESS && loadingAdapter.itemCount <= 0) {
                        loading.showEmpty()
                    }
                }
            }
        }
    }

    override fun onFirstResume() {
        when (getViewModel().homeMessage?.type) {
            "103" -> {
                getViewModel().getSystemMessages()
            }
            relationIdOrEmpty -> {
                loadingAdapter.refresh()
            }
            else -> {
                // An unknown or missing type has no data source, so nothing loads.
                loading.showEmpty()
            }
        }
    }

    override fun getViewModel(): MessageListViewModel {
        return viewModelDelegate.value
    }

    override fun getEntityMap(): HashMap<Int, LoadingEntity> {
        return loadingStates
    }

    /**
     * Saves under the same "data" key that onViewStateRestored and the systemMessages collector
     * read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (getViewModel().homeMessage?.type == "103") {
            binding.rvMessageList.layoutManager?.let { saveLayoutManagerState(outState, "data", it) }
        }
    }
}
