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
import app.lighthouse.coroutine.BackPressedEvent
import app.lighthouse.coroutine.EventBus
import app.binding.view.clickFlow
import app.binding.view.throttleClicks
import app.binding.view.withFlag
import app.view.ViewModelHost
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.databinding.FragmentCreateTeamSuccessBinding
import com.pelvidex.lighthouse.ui.member.AddMemberActivity
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreateTeamSuccessFragment : CreateTeamSuccessFragmentBase(R.layout.fragment_create_team_success), ViewModelHost {
    private val binding by FragmentBinding(FragmentCreateTeamSuccessBinding::class.java)
    private val args by navArgs<CreateTeamSuccessFragmentArgs>()
    override val viewModel by activityViewModels<CreateTeamViewModel>()
    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed;
            // back posts a BackPressedEvent(false) with zero delay instead of popping.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                EventBus.get()
                    .post(
                        BackPressedEvent::class.java.name,
                        BackPressedEvent(false),
                        0L
                    )
            }
            // Routed through the dispatcher so the toolbar arrow reaches the same callback as the
            // system back key.
            titleCreate.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Clicks within 500 ms are dropped to avoid double navigation; skip goes through the
            // same back handling.
            btnSkip.clickFlow().throttleClicks(500L).onEach {
                activity?.onBackPressed()
            }.launchIn(lifecycleScope)
            btnAddMember.clickFlow().throttleClicks(500L).onEach {
                val intent = Intent(context, AddMemberActivity::class.java)
                intent.withFlag()
                startActivity(intent)
                // The current activity is finished after launching AddMemberActivity, so back from
                // there does not return to this success screen.
                activity?.finish()
            }.launchIn(lifecycleScope)
            // The team name is formatted into an HTML string resource; legacy mode renders its
            // markup as styled text.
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
