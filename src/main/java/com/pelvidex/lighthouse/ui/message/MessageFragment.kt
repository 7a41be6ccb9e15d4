/*
 * Shows the home message list from the activity-scoped HomeViewModel and reloads it on every
 * resume, on pull-to-refresh and on retry. initObserver binds the user, the message list and the
 * loading state to the view. Tapping a row opens MessageListActivity with the tapped entity. The
 * list's scroll state is saved and restored through RecyclerStateHelper under the "data" key.
 */
package com.pelvidex.lighthouse.ui.message

import ui.message.HomeMessageAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import base.RecyclerStateHelper
import base.StateRestorable
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import app.databinding.FragmentMessageBinding
import status.StatusViewHelper
import app.base.BaseFragment
import app.binding.view.IntentUtils

class MessageFragment : BaseFragment(R.layout.fragment_message), ViewModelOwner<HomeViewModel>, StateRestorable {

    private val bindingProperty = FragmentBinding(FragmentMessageBinding::class.java)

    /**
     * activityViewModels gives the instance owned by the host activity, so it outlives this
     * fragment's view and is shared with the activity's other fragments.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override val viewModel: HomeViewModel
        get() = homeViewModel

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from MessageListActivity reloads the
        // list.
        viewModel.loadMessageList()
    }

    override fun initObserver() {
        observeOnLifecycle(viewModel.userRepository.userFlow) { user ->
            binding.setUser(user)
            binding.executePendingBindings()
        }
        observeOnLifecycle(viewModel.messageListFlow) { list ->
            adapter.submitList(list)
            // Bring back the saved scroll position once the list is shown
            binding.messageRecycler.layoutManager?.let {
                // The key matches the one onSaveInstanceState writes, and restoring runs again on
                // each new list emission.
                RecyclerStateHelper.restoreLayoutState(this@MessageFragment, it, "data")
            }
        }
        observeOnLifecycle(viewModel.loadingFlow) { entity ->
            entity.restoreUILoadingState(loading, binding.refreshLayout)
        }
    }

    private val adapter = HomeMessageAdapter { entity ->
        val context = requireContext()
        // MessageListActivity.initData reads the entity back from this same "data" key.
        val intent = Intent(context, MessageListActivity::class.java).putExtra("data", entity)
        IntentUtils.withTaskFlags(intent)
        // Starting an activity from a non-Activity context needs the new-task flag, so it is added
        // only in that case.
        if (context !is Activity) {
            IntentUtils.withNewTask(intent)
        }
        context.startActivity(intent)
    }

    lateinit var loading: StatusViewHelper.StatusCallback

    override fun onViewReady(savedInstanceState: Bundle?) = binding.run {
        loading = StatusViewHelper.instance.wrap(refreshLayout).apply {
            onRetryListener = { viewModel.loadMessageList() }
        }
        refreshLayout.setOnRefreshListener { viewModel.loadMessageList() }
        messageRecycler.adapter = adapter
        // Without an item animator, list updates redraw rows without change animations.
        messageRecycler.itemAnimator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.messageRecycler.layoutManager?.let {
            RecyclerStateHelper.saveLayoutState(
                outState, "data", it
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // This passes the saved bundle to the helper under the same "data" key that
            // onSaveInstanceState used.
            RecyclerStateHelper.restoreFromBundle(this, it, "data")
        }
    }

    override fun getPendingState(): Bundle {
        return pendingState
    }

    /**
     * getPendingState returns this same Bundle instance on every call.
     */
    private val pendingState = Bundle()

    private val binding by bindingProperty

}
