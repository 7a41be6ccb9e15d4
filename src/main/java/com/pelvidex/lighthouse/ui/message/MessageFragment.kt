package com.pelvidex.lighthouse.ui.message

import ui.message.HomeMessageAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import base.RecyclerStateHelper
import base.StateRestorable
import base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import core.collectFlow
import app.databinding.FragmentMessageBinding
import loading.StatusViewHelper
import app.base.BaseFragment
import app.binding.view.IntentUtils

/**
 * Fragment on the message tab: it reads the activity-scoped HomeViewModel and keeps the list's
 * scroll position across recreation through pendingState.
 */
class MessageFragment : BaseFragment(R.layout.fragment_message), ViewModelOwner<HomeViewModel>, StateRestorable {

    private val bindingProperty = FragmentBinding(FragmentMessageBinding::class.java)

    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun viewModel(): HomeViewModel {
        return homeViewModel
    }

    /**
     * The message list is reloaded every time the fragment resumes, so returning from
     * MessageListActivity shows fresh data.
     */
    override fun onResume() {
        super.onResume()
        viewModel().loadMessageList()
    }

    override fun initObserver() {
        collectFlow(viewModel().userRepository.user) { user ->
            binding.user = user
            binding.executePendingBindings()
        }
        collectFlow(viewModel().messageListFlow) { list ->
            adapter.submitList(list)
            // Bring back the saved scroll position once the list is shown
            binding.messageRecycler.layoutManager?.let {
                // The restore runs after every submitList, so a saved position is applied once the
                // rows it points at exist.
                RecyclerStateHelper.restoreLayoutState(this@MessageFragment, it, "data")
            }
        }
        collectFlow(viewModel().loadingFlow) { entity ->
            entity.restoreUILoadingState(loading, binding.refreshLayout)
        }
    }

    private val adapter = HomeMessageAdapter { entity ->
        val context = requireContext()
        val intent = Intent(context, MessageListActivity::class.java).putExtra("data", entity)
        IntentUtils.applyDefaultFlags(intent)
        // A non-Activity context has no task to start into, so the new-task flag is added in that
        // case only.
        if (context !is Activity) {
            IntentUtils.addNewTaskFlag(intent)
        }
        context.startActivity(intent)
    }

    lateinit var loading: StatusViewHelper.ViewController

    override fun onViewReady(savedInstanceState: Bundle?) = binding.run {
        loading = StatusViewHelper.instance.attach(refreshLayout).apply {
            setOnRetryListener { viewModel().loadMessageList() }
        }
        refreshLayout.setOnRefreshListener { viewModel().loadMessageList() }
        messageRecycler.adapter = adapter
        // With no item animator, a reload replaces rows without animating the changes.
        messageRecycler.itemAnimator = null
    }

    /**
     * The layout state is stored under the same "data" key that onViewStateRestored and the list
     * collector read back.
     */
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
            // The saved state is only handed over here; it is applied later when the list arrives.
            RecyclerStateHelper.restoreFromBundle(this, it, "data")
        }
    }

    override fun getPendingState(): Bundle {
        return pendingState
    }

    private val pendingState = Bundle()

    private val binding by bindingProperty

}
