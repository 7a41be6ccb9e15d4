/*
 * Reads a team code and passes it to the activity-shared JoinTeamViewModel for verification. The
 * outcome is handled outside this fragment.
 */
package com.pelvidex.lighthouse.ui.identity

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.databinding.JoinTeamCodeBinding
import app.identity.JoinTeamCodeFragmentBase
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel
import com.weltevik.lighthouse.R

/**
 * 输入团队码：校验后由宿主页弹出确认加入的对话框
 */
class JoinTeamCodeFragment : JoinTeamCodeFragmentBase(R.layout.fragment_join_team_code), ViewModelOwner<JoinTeamViewModel> {

    val viewBinding by FragmentBinding(JoinTeamCodeBinding::class.java)

    override val viewModel by activityViewModels<JoinTeamViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        viewBinding.titleJoinCode.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The field text goes to verifyTeamCode exactly as typed, without trimming. An empty field
        // sends an empty code.
        viewBinding.btnJoinGroup.setOnClickListener { viewModel.verifyTeamCode(viewBinding.etGroupCode.text.toString()) }
    }

    /**
     * Nothing is observed here.
     */
    override fun initObserver() {}
}
