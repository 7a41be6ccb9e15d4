/*
 * Row-click callback that asks the dialog's view model to change team, then dismisses the dialog.
 */
package app.operator.teamlist

import com.pelvidex.lighthouse.entity.identity.TeamEntity

class TeamSelectHandler(private val dialog: TeamListDialog) : (TeamEntity) -> Unit {

  override fun invoke(entity: TeamEntity) {
    dialog.viewModel.changeTeam(entity)
    dialog.dismiss()
  }
}
