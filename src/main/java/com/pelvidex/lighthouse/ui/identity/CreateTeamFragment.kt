/*
 * Collects a team name and confirms it in a dialog that shows the name. On confirmation it asks
 * the activity-shared view model to create the team. A TeamNameEvent from that view model then
 * navigates to the success screen with the team name.
 */
package com.pelvidex.lighthouse.ui.identity

import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.databinding.CreateTeamBinding2
import app.identity.CreateTeamFragmentBase
import app.lighthouse.coroutine.TeamEvent
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment

/**
 * 创建团队：输入团队名称，确认后创建
 */
class CreateTeamFragment : CreateTeamFragmentBase(R.layout.fragment_create_team), ViewModelOwner<CreateTeamViewModel> {
    private val binding by FragmentBinding(CreateTeamBinding2::class.java)
    override val viewModel by activityViewModels<CreateTeamViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleCreate.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnCreateGroup.setOnClickListener {
            // The name is read once here; later edits to the field do not change the request.
            val name = binding.etGroupName.text.toString()
            MessageDialogFragment.Builder().apply {
                setTitle(getString(R.string.confirm_create_team))
                message = HtmlCompat.fromHtml(getString(R.string.format_create_team, name), HtmlCompat.FROM_HTML_MODE_LEGACY)
                messageGravity = Gravity.CENTER
                withNegativeButton(getString(R.string.cancel))
                // Only the Create button sends the request, using the name captured at click time.
                // Cancel just closes the dialog. An empty field gives an empty name in both the
                // dialog text and the request.
                withPositiveButton(getString(R.string.create), R.color.main_color, listener = { viewModel.createTeam(name) })
            }.build().show(childFragmentManager, "confirm")
        }
    }

    override fun initObserver() {
        viewModel.toastEvents.observeOnLifecycle {
            // Other event types on toastEvents are ignored by this observer.
            if (it is TeamEvent.TeamNameEvent) {
                findNavController().navigate(R.id.toCreateSuccess, bundleOf("teamName" to it.teamName))
            }
        }
    }
}
