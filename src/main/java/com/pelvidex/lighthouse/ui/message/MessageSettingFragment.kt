/*
 * Shows and edits one category's settings, which live in the same activity-shared
 * MessageListViewModel as the list screen. onFirstResume requests the settings, and initObserver
 * rebinds the category and settings on every emission. Each click sends a copy of the current
 * settings with one field toggled to saveSettingChange.
 */
package com.pelvidex.lighthouse.ui.message

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.base.ViewModelOwner
import app.databinding.MessageSettingBinding
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import com.weltevik.lighthouse.R

class MessageSettingFragment : BaseFragment(R.layout.fragment_message_setting),
    ViewModelOwner<MessageListViewModel> {
    private val binding: MessageSettingBinding by FragmentBinding(MessageSettingBinding::class.java)

    private val viewModelDelegate = activityViewModels<MessageListViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleMessageSetting.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Pin: top 0 is pinned, so the toggle flips between 0 and 1.
        binding.viewTop.setOnClickListener {
            // If no settings have been loaded yet, the value is null and the click does nothing.
            viewModel.settingFlow.value?.let { viewModel.saveSettingChange(it.copy(top = if (it.top == 0) 1 else 0)) }
        }
        // Push: any value other than 1 becomes 1.
        binding.viewNotice.setOnClickListener {
            viewModel.settingFlow.value?.let { viewModel.saveSettingChange(it.copy(push = if (it.push == 1) 0 else 1)) }
        }
    }

    override fun initObserver() {
        viewModel.settingFlow.observeOnLifecycle {
            binding.setMessage(viewModel.homeMessageList)
            binding.setSetting(it)
            // Applies the new bindings immediately, rather than waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onFirstResume() {
        viewModel.getSetting()
    }

    override val viewModel: MessageListViewModel
        get() = viewModelDelegate.value
}
