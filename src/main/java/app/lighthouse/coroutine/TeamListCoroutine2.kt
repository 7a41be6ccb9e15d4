/*
 * Prepares the team list for display and emits it on teams. A personal entry built from loginId is
 * appended, and the entry matching currentTeam is marked selected and moved to the front. When the
 * data is missing, the empty_api_data message goes to compressMessageChannel instead.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.entity.identity.TeamListEntity
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel
import com.weltevik.lighthouse.R

suspend fun OperatorViewModel.teamListCoroutine2(response: Resource.Success<TeamListEntity?>, loginId: String) {
    val teamListEntity = response.data
    val ucUserTeamEntities = teamListEntity?.ucUserTeamEntityList
    if (teamListEntity != null && ucUserTeamEntities != null) {
        val personal = TeamEntity(loginId, appContext.getString(R.string.personal_identity), teamListEntity.getDisplayName(), teamListEntity.avatar)
        // Appended at the end, mutating the response's own list, so the personal entry stays last
        // unless it is the selected one.
        ucUserTeamEntities.add(personal)

        val currentTeam = this@teamListCoroutine2.currentTeam.value

        // 遍历列表，更新每个TeamEntity对象的selected状态
        ucUserTeamEntities.forEach { teamEntity ->
            teamEntity.selected = currentTeam?.teamId == teamEntity.teamId
        }
        // 将第一个选中的项目移到列表开头
        val selectedItem = ucUserTeamEntities.firstOrNull { it.selected }
        // For [A, B, personal] with currentTeam B, the list becomes [B, A, personal]. With no
        // match, the order is unchanged.
        if (selectedItem != null) {
            ucUserTeamEntities.remove(selectedItem)
            ucUserTeamEntities.add(0, selectedItem)
        }
        teams.emit(ucUserTeamEntities)
    } else {
        val string = appContext.getString(R.string.empty_api_data)
        compressMessageChannel.emit(string)
    }
}
