/*
 * Starts a team lookup for a scanned QR code: records the join code for the caller and returns the
 * repository flow that resolves the team name.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import app.usercenter.ExpiredCodeMatcher
import app.usercenter.TeamNameFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

fun handleScanResultCoroutine(teamJoinCode: Ref.ObjectRef<String?>, model: ScanCodeViewModel, it: QrcodeEntity): Flow<ApiResponse<TeamNameEntity>> {
    // Assigned before the flow is built, so the caller holds the code even if the lookup later
    // fails.
    teamJoinCode.element = it.joinCode

    // ExpiredCodeMatcher lets these codes through as results, ahead of the team name lookup.
    return model.repository.dataFlow(ExpiredCodeMatcher) {
        TeamNameFlow(it.joinCode, model.repository)()
    }
}
