package com.pelvidex.lighthouse.ui.message

import app.ui.hilt.ActionClickListener
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.databinding.FragmentMessageSettingBinding
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel
import com.weltevik.lighthouse.R
import fragment.BaseContentFragment
import owner.ViewModelOwner
import widget.NavigationClickListener

/**
 * Shares the activity-scoped MessageListViewModel with MessageListFragment, so homeMessage here is
 * the message chosen on the list screen.
 */
class MessageSettingFragment : BaseContentFragment(R.layout.fragment_message_setting),
    ViewModelOwner<MessageListViewModel> {
    private val binding: FragmentMessageSettingBinding by FragmentBinding(FragmentMessageSettingBinding::class.java)

    private val viewModelDelegate = activityViewModels<MessageListViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 14))
        binding.btnAction.setOnClickListener(ActionClickListener(this, 11))
        binding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initObserver() {
        // homeMessage is set again with each emitted setting so both bindings change together.
        getViewModel().messageSetting.collectFlow {
            binding.message = getViewModel().homeMessage
            binding.setting = it
            // Pushes the new binding values to the views at once instead of on the next frame.
            binding.e()
        }
    }

    override fun onFirstResume() {
        // The setting is fetched on first resume only; later emissions come through the
        // messageSetting flow.
        getViewModel().getSetting()
    }

    override fun getViewModel(): MessageListViewModel {
        return viewModelDelegate.value
    }
}
