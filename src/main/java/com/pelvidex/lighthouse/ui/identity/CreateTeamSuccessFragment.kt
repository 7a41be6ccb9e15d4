/*
 * Shows the screen after a team is created, filling a message with the team name passed in the
 * navigation arguments. The system back button, the toolbar navigation icon and the skip button
 * all go through the activity's back handling. There, the callback registered here posts a
 * TeamChangedEvent instead of popping the screen. The add-member button starts AddMemberActivity
 * and finishes the host activity instead. The view model is shared with the host activity rather
 * than owned by this fragment.
 */
package com.pelvidex.lighthouse.ui.identity

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.identity.CreateTeamSuccessFragmentArgs
import app.identity.CreateTeamSuccessFragmentBase
import app.base.ViewModelOwner
import app.binding.view.IntentUtils
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.databinding.CreateTeamSuccessBinding
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.member.AddMemberActivity
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreateTeamSuccessFragment : CreateTeamSuccessFragmentBase(R.layout.fragment_create_team_success), ViewModelOwner<CreateTeamViewModel> {
    private val binding by FragmentBinding(CreateTeamSuccessBinding::class.java)
    private val args by navArgs<CreateTeamSuccessFragmentArgs>()
    /**
     * activityViewModels returns the host activity's CreateTeamViewModel, so state set by earlier
     * steps in that activity is visible here.
     */
    override val viewModel by activityViewModels<CreateTeamViewModel>()
    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed;
            // back posts a TeamChangedEvent(false) with zero delay instead of popping.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                EventBus.get()
                    .post(
                        TeamChangedEvent::class.java.name,
                        TeamChangedEvent(false),
                        0L
                    )
            }
            // The toolbar icon calls the dispatcher directly, so it reaches the same callback as
            // the system back button.
            titleCreate.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The collection runs in the fragment's lifecycleScope, not the view's, so it lasts
            // until the fragment itself is destroyed.
            btnSkip.clickFlow().throttleFirst(500L).onEach {
                activity?.onBackPressed()
            }.launchIn(lifecycleScope)
            btnAddMember.clickFlow().throttleFirst(500L).onEach {
                val intent = Intent(context, AddMemberActivity::class.java)
                IntentUtils.withFlag(intent)
                startActivity(intent)
                // Finishing after the start means back from AddMemberActivity does not return to
                // this success screen.
                activity?.finish()
            }.launchIn(lifecycleScope)
            // The team name is put into the format string before HTML parsing, so any markup
            // inside the name is parsed as well.
            tvAddGroupMember.text =
                HtmlCompat.fromHtml(
                    getString(R.string.format_create_success, args.teamName),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }
    }

    override fun initObserver() {
    }
}
