/*
 * Offers the three choices for a user without a team. Create and join each start their own
 * activity. Personal use asks the shared view model to change identity directly.
 */
package com.pelvidex.lighthouse.ui.identity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.databinding.HaveTeamFragmentBinding
import app.identity.IdentityCreateFragmentBase
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.weltevik.lighthouse.R

/**
 * 还没有团队：创建团队、加入团队，或以个人身份使用
 */
class IdentityCreateFragment : IdentityCreateFragmentBase(R.layout.fragment_identity_have_team), ViewModelOwner<IdentityViewModel> {
    private val binding by FragmentBinding(HaveTeamFragmentBinding::class.java)
    override val viewModel by activityViewModels<IdentityViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.createGroupView.setOnClickListener {
            // FLAG_ACTIVITY_SINGLE_TOP stops a repeated tap from stacking a second copy when that
            // activity is already on top.
            startActivity(Intent(context, CreateTeamActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        binding.joinGroupView.setOnClickListener {
            startActivity(Intent(context, JoinTeamActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        // A null relation chooses the personal identity.
        binding.personalUseView.setOnClickListener { viewModel.changeIdentity(null) }
    }

    /**
     * Nothing is observed here. The identity change started by personalUseView is not followed by
     * this fragment.
     */
    override fun initObserver() {}
}
