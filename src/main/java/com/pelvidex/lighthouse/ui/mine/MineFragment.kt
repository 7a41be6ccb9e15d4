package com.pelvidex.lighthouse.ui.mine

import adapter.MineAdapter
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import contract.ViewModelOwner
import app.databinding.FragmentMineBinding
import app.mine.di.HiltMineFragmentBase
import app.mine.di.MineFragmentClickListener
import app.mine.di.MineSettingsClickListener
import ui.dialog.ClickListenerWrapper
import app.ui.hilt.ActionClickListener
import app.listener.ClickHandler

class MineFragment : HiltMineFragmentBase(R.layout.fragment_mine), ViewModelOwner<HomeViewModel> {
    private val binding by FragmentBinding(FragmentMineBinding::class.java)

    /**
     * Lazy so that viewModel is only read on first use of the adapter, not while the fragment is
     * being constructed before it is attached.
     */
    private val adapter by lazy {
        MineAdapter(viewModel)
    }

    /**
     * Scoped to the host activity, so this fragment shares one HomeViewModel instance with the
     * activity and any sibling fragments using activityViewModels.
     */
    override val viewModel: HomeViewModel by activityViewModels()

    override fun Z() {
        super.Z()
        // Runs after the base implementation each time Z is called, so user data is requested
        // again rather than only once.
        viewModel.userRepository.refresh()
    }

    override fun initObserver() {
        // Each emitted user replaces the bound one, so the header always shows the latest value
        // from userRepository.
        viewModel.userRepository.userInfo.collectWithBlock {
            binding.user = it
            binding.e()
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            // The integer passed to each listener selects which action that shared listener class
            // runs; the same class with a different number does a different thing.
            tvVipService.setOnClickListener(MineFragmentClickListener(this@MineFragment, 0))
            ivAvatar.setOnClickListener(ClickListenerWrapper(this, 18))
            itemLanguage.setOnClickListener(MineSettingsClickListener(this@MineFragment, 0))
            cardInvite.setOnClickListener(ActionClickListener(this@MineFragment, 15))
            itemGeneral.setOnClickListener(ClickHandler(this@MineFragment, 14))
            itemSetting.setOnClickListener(MineFragmentClickListener(this@MineFragment, 1))
            itemFeedback.setOnClickListener(ClickListenerWrapper(this@MineFragment, 19))
            itemAbout.setOnClickListener(MineSettingsClickListener(this@MineFragment, 1))
        }
    }
}
