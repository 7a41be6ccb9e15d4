/*
 * Dialog that lists teams from the OperatorViewModel. Its teamList flow feeds the adapter's
 * differ, and any currentTeam change triggers a full rebind. A tapped row goes through
 * TeamSelectHandler, which switches the team and then closes the dialog. Both collectors are
 * started before the list is requested.
 */
package app.operator.teamlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.TeamListAdapter
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.DialogTeamListBinding
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel
import com.weltevik.lighthouse.R

class TeamListDialog : DialogFragment(R.layout.dialog_team_list), ViewModelOwner<OperatorViewModel> {
  private val binding by FragmentBinding(DialogTeamListBinding::class.java)
  /**
   * Scoped to the activity, so the team chosen here is shared with the host activity and its other
   * fragments.
   */
  override val viewModel: OperatorViewModel by activityViewModels()

  private val adapter by lazy { TeamListAdapter(TeamSelectHandler(this)) }

  init {
    setStyle(STYLE_NORMAL, R.style.Dialog_Bottom)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.cancelButton.setOnClickListener { dismiss() }

    binding.teamRecycler.adapter = adapter
    lifecycleScope.launchWhenStarted {
      viewModel.teamList
        .collect { adapter.differ.submitList(it) }
    }
    lifecycleScope.launchWhenStarted {
      // Emitted values are ignored: any currentTeam change rebinds every row, because the differ
      // only reacts to teamList submissions.
      viewModel.currentTeam
        .collect { _ ->
          adapter.notifyDataSetChanged()
        }
    }
    // Loads the teams of the stored user, or posts a login request when no user is stored.
    viewModel.requestListTeams()
  }

  override fun initObserver() {}
}
