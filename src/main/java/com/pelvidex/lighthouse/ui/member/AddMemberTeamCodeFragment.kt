/*
 * Shows the team code someone needs to join the team, with its validity, and lets the user refresh
 * or share it. A code is created on the first resume. Each refresh spins the refresh icon and asks
 * the activity-scoped view model for a new code. Every teamCode emission then rebinds the layout.
 */
package com.pelvidex.lighthouse.ui.member

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.databinding.FragmentAddMemberCodeBinding
import app.member.inject.HiltAddMemberTeamCodeFragment
import app.ui.share.ShareQrcodeDialog
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

/**
 * 团队码：显示加入团队的团队码及有效期，可刷新、分享
 */
class AddMemberTeamCodeFragment : HiltAddMemberTeamCodeFragment(R.layout.fragment_add_member_code), ViewModelOwner<AddMemberViewModel> {
    private val binding by FragmentBinding(FragmentAddMemberCodeBinding::class.java)
    override val viewModel by activityViewModels<AddMemberViewModel>()
    /**
     * Built on the first share tap and reused for every later one.
     */
    val shareDialog by lazy { ShareQrcodeDialog(viewModel) }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // The icon forwards to the button, so both run the same spin-and-refresh handler.
            refreshIcon.setOnClickListener { refreshButton.performClick() }
            refreshButton.setOnClickListener {
                refreshIcon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_refresh_rotate))
                viewModel.refreshTeamCode()
            }
            shareButton.setOnClickListener { shareDialog.show(childFragmentManager, "shareCode") }
        }
    }

    override fun initObserver() {
        viewModel.teamCode.observeOnLifecycle {
            binding.setTeamCode(it)
            // Applies the new value at once rather than waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onFirstResume() {
        viewModel.createTeamCode()
    }
}
