/*
 * Turns a team lookup response into a team event. The four listed codes or a missing payload emit
 * an ErrorCode event; otherwise the payload's phone and team name go out with the team code in a
 * TeamRequest.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel

/**
 * 加入团队：根据团队编码查询团队名称
 */
class JoinTeamNameJob(
    private val viewModel: JoinTeamViewModel,
    private val teamCode: String
) {
    suspend operator fun invoke(success: Resource.Success<*>) {
        val code = success.code
        val data = success.data

        // 指定错误码或无数据时发送错误码事件
        if (code == 102004 ||
            code == 102005 ||
            code == 102006 ||
            code == 101020 ||
            data == null
        ) {
            // A null payload with any other code, such as 200, also lands here with that code, and
            // the return skips the cast below.
            viewModel.toastChannel.emit(TeamEvent.ErrorCode(code))
            return
        }

        // 获取团队名称并发送
        val teamNameRes = data as TeamNameEntity
        viewModel.toastChannel.emit(TeamEvent.TeamRequest(
            mobile = teamNameRes.phone.orEmpty(),
            alias = teamNameRes.teamName,
            teamCode = teamCode
        ))
    }
}
