/*
 * Shows one message category from a MessageListViewModel shared across the activity, choosing a
 * plain list when the category type is "103" and a paged list when the type equals the user's
 * relation id. onViewReady wraps the list in a status view and attaches the matching adapter,
 * initObserver subscribes to that mode's flows, and onFirstResume starts the first load. Any other
 * type gets no adapter and only the empty view. For the plain list, the layout manager state is
 * saved and restored under the key "data".
 */
package com.pelvidex.lighthouse.ui.message

import ui.message.MessageListAdapter
import ui.message.MessagePagingAdapter
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.ViewModelOwner
import app.common.observePagingLoading
import base.RecyclerStateHelper
import base.StateRestorable
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentMessageListBinding
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.LoadingStatus
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import com.weltevik.lighthouse.R
import app.listener.SettingClickListener
import app.common.LoadingEntityStore
import status.StatusViewHelper
import app.ui.listener2.RetryAdapter

class MessageListFragment : BaseFragment(R.layout.fragment_message_list),
    ViewModelOwner<MessageListViewModel>, LoadingEntityStore, StateRestorable {
    val binding: FragmentMessageListBinding by FragmentBinding(FragmentMessageListBinding::class.java)

    /**
     * Assigned in onViewReady; the observers and onFirstResume call it, so reading it before
     * onViewReady throws UninitializedPropertyAccessException.
     */
    lateinit var loading: StatusViewHelper.StatusCallback

    val loadingAdapter by lazy { MessagePagingAdapter() }
    private val messageAdapter by lazy { MessageListAdapter() }

    private val stateBundle = Bundle()
    /**
     * Returned by getEntityMap as the same instance on every call, so entries put there persist
     * for the fragment's lifetime.
     */
    private val loadingStates = HashMap<Int, LoadingEntity>()
    private val viewModelDelegate = activityViewModels<MessageListViewModel>()

    /**
     * Read fresh from the user flow's current value on every access, so each when-branch compares
     * against the relation id at that moment.
     */
    val relationIdOrEmpty: String
        get() = viewModel.messageService.userFlow.value.relationId.orEmpty()

    override fun getPendingState(): Bundle = stateBundle

    override fun onViewReady(savedInstanceState: Bundle?) {
        loading = StatusViewHelper.instance.wrap(binding.messageList).apply {
            // Retry has to match the mode: the plain list reloads through the view model, and the
            // paged list asks its adapter to retry the failed load.
            onRetryListener = {
                if (viewModel.homeMessageList?.type == "103") viewModel.getSystemMessages() else loadingAdapter.retry()
            }
        }

        binding.titleBar.apply {
            title = viewModel.homeMessageList?.title
        }

        binding.titleBar.setNavigationOnClickListener(SettingClickListener(this, 10))
        // The toolbar's one item opens this category's pin/mute settings.
        binding.titleBar.setOnMenuItemClickListener {
            findNavController().navigate(R.id.toSetting)
            true
        }

        // Type "103" shows a plain list; a type equal to the relation id shows a paged list
        when (viewModel.homeMessageList?.type) {
            "103" -> binding.messageList.adapter = messageAdapter
            // withLoadStateHeader returns a ConcatAdapter that puts the RetryAdapter above the
            // pages for the prepend load state; its retry goes to the same paging adapter.
            relationIdOrEmpty -> binding.messageList.adapter = loadingAdapter.withLoadStateHeader(
                RetryAdapter { loadingAdapter.retry() }
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Only the plain list writes layout state in onSaveInstanceState, so only that mode reads
        // it back.
        if (viewModel.homeMessageList?.type == "103" && savedInstanceState != null) {
            RecyclerStateHelper.restoreFromBundle(this, savedInstanceState, "data")
        }
    }

    override fun initObserver() {
        when (viewModel.homeMessageList?.type) {
            "103" -> {
                viewModel.loadingFlow.observeOnLifecycle { loadingEntity ->
                    loadingEntity.restoreUILoadingState(loading, null)
                    // Checks the view model's stored list instead of an emitted one, because
                    // success can arrive while the list is still empty.
                    if (loadingEntity.getState() == LoadingStatus.SUCCESS && viewModel.messageListState.value.isEmpty()) {
                        loading.showEmpty()
                    }
                }
                viewModel.messageListFlow.observeOnLifecycle {
                    messageAdapter.submitList(it)
                    // the load reports success before its list comes: a list with messages replaces the empty view
                    if (it.isNotEmpty()) loading.showContent()
                    // Runs after every submitList, so the layout state under "data" is offered
                    // each time the list changes.
                    binding.messageList.layoutManager?.let { layoutManager ->
                        RecyclerStateHelper.restoreLayoutState(this, layoutManager, "data")
                    }
                }
            }
            relationIdOrEmpty -> {
                viewModel.pagingFlow.observeOnLifecycle { pagingData ->
                    loadingAdapter.submitData(pagingData)
                }
                viewModel.observePagingLoading(lifecycleScope, viewModel.loadingState, loadingAdapter)
                viewModel.loadingState.observeOnLifecycle { loadingEntity ->
                    loadingEntity.restoreUILoadingState(loading, null)
                    // itemCount is read when success arrives; if pages are still empty then, the
                    // empty view is shown.
                    if (loadingEntity.getState() == LoadingStatus.SUCCESS && loadingAdapter.itemCount <= 0) {
                        loading.showEmpty()
                    }
                }
            }
        }
    }

    override fun onFirstResume() {
        when (viewModel.homeMessageList?.type) {
            "103" -> {
                viewModel.getSystemMessages()
            }
            relationIdOrEmpty -> {
                loadingAdapter.refresh()
            }
            else -> {
                // Reached when the type is neither "103" nor the relation id, where onViewReady
                // attached no adapter.
                loading.showEmpty()
            }
        }
    }

    override val viewModel: MessageListViewModel
        get() = viewModelDelegate.value

    override fun getEntityMap(): HashMap<Int, LoadingEntity> {
        return loadingStates
    }

    /**
     * Saves only the plain list's layout manager, under the same "data" key that the restore calls
     * read.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (viewModel.homeMessageList?.type == "103") {
            binding.messageList.layoutManager?.let { RecyclerStateHelper.saveLayoutState(outState, "data", it) }
        }
    }
}
