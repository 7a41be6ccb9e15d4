/*
 * On a successful create-team response, emits a TeamNameEvent with the name given at construction,
 * without reading the response.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel

/**
 * 创建团队：发送团队名称事件
 */
class CreateTeamJob(
    private val viewModel: CreateTeamViewModel,
    private val teamName: String
) {
    suspend operator fun invoke(success: Resource.Success<*>) {
        viewModel.toastChannel.emit(TeamEvent.TeamNameEvent(teamName))
    }
}
