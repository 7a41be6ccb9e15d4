/*
 * Publishes the team carried by a successful resource on the operator view model's selectedTeam
 * flow. The constructor only accepts Success results.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel

internal class TeamInfoCoroutine(
    private val viewModel: OperatorViewModel,
    private val result: Resource.Success<TeamEntity>,
) {
    suspend operator fun invoke() {
        viewModel.selectedTeam.emit(result.data)
    }
}
