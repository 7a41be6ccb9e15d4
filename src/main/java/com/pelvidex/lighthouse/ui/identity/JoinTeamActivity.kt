/*
 * Hosts the join-team flow and turns events from the view model's toastEvents flow into dialogs.
 * initObserver collects that flow while the activity is at least started and hands each event to
 * JoinStateCollector. An error event shows a one-button failure dialog whose text depends on the
 * error code. A team request event shows a confirmation dialog whose join button calls the view
 * model's joinTeam with the team code carried by that event.
 */
package com.pelvidex.lighthouse.ui.identity

import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.identity.JoinTeamActivityBase
import app.databinding.ActivityJoinTeamBinding
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import ui.dialog.MessageDialogFragment
import app.lighthouse.coroutine.TeamEvent
import kotlinx.coroutines.flow.FlowCollector
import state.LoginState

class JoinTeamActivity : JoinTeamActivityBase(), ViewModelOwner<JoinTeamViewModel> {

    /**
     * Scoped to this activity, so any fragment here that uses activityViewModels gets this same
     * instance and shares its state.
     */
    override val viewModel by viewModels<JoinTeamViewModel>()

    private val binding by binding<ActivityJoinTeamBinding>()

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the binding inflates the layout and sets it as content view
        binding
    }


    override fun initObserver() {
        val events = viewModel.toastEvents

        // launchWhenStarted suspends collection while the activity is stopped, so dialogs are only
        // added through the fragment manager while it is started.
        lifecycleScope.launchWhenStarted {
            events.collect(JoinStateCollector(this@JoinTeamActivity))
        }
    }

    /**
     * Keeps the activity to reach strings, the fragment manager and the view model; it lives only
     * as long as the collecting coroutine in lifecycleScope.
     */
    private class JoinStateCollector(private val activity: JoinTeamActivity) :
        FlowCollector<LoginState> {
        override suspend fun emit(event: LoginState) {
            // The when has no else branch, so an event that matches neither case is ignored.
            when (event) {
                is TeamEvent.ErrorCode -> {
                    // Only these two codes get dedicated text; any other code, for example 500,
                    // falls through to the generic error-and-retry dialog.
                    when (event.code) {
                        102005 -> {
                            showFailureDialog(
                                activity = activity,
                                title = activity.getString(R.string.join_team_duplicated),
                                desc = activity.getString(R.string.join_team_duplicated_desc)
                            )
                        }
                        102006 -> {
                            showFailureDialog(
                                activity = activity,
                                title = activity.getString(R.string.team_dissolved),
                                desc = activity.getString(R.string.team_dissolved_desc)
                            )
                        }

                        else -> {
                            showFailureDialog(
                                activity = activity,
                                title = activity.getString(R.string.join_team_error),
                                desc = activity.getString(R.string.join_team_error_and_retry)
                            )
                        }
                    }
                }
                is TeamEvent.TeamRequest -> {
                    val mobile = event.mobile
                    val alais = event.alias
                    val teamId = event.teamCode

                    // The format string is filled with the mobile and alias, then parsed as HTML
                    // in legacy mode, so markup in the resource shows as styling.
                    MessageDialogFragment.Builder().apply {
                        title = activity.getString(R.string.confirm_join_team_title)
                        message = HtmlCompat.fromHtml(
                            activity.getString(R.string.format_join_team_confirm, mobile, alais),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        messageGravity = Gravity.CENTER
                        withPositiveButton(activity.getString(R.string.cancel))
                        // The button labelled join is the only one with a listener; teamId is
                        // captured when the dialog is built, so later events do not change which
                        // team this dialog joins.
                        withNegativeButton(activity.getString(R.string.join),
                                           R.color.main_color,
                                           listener = { activity.viewModel.joinTeam(teamId) }
                        )
                    }.build().show(activity.supportFragmentManager, "confirm")
                }
            }
        }
    }

    private companion object {
        /**
         * Shared by every error branch; each call builds and shows a new dialog under the tag
         * "failure".
         */
        fun showFailureDialog(activity: JoinTeamActivity, title: String, desc: String) {

            MessageDialogFragment.Builder().apply {

                this.title = title

                message = desc

                messageGravity = Gravity.CENTER

                // A single acknowledging button with no listener.
                withNegativeButton(activity.getString(R.string.known_it))

            }.build().show(activity.supportFragmentManager, "failure")

        }
    }

}
