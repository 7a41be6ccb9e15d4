package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import app.usercenter.ExpiredCodeMatcher
import app.usercenter.TeamNameFlow
import kotlin.jvm.internal.Ref

suspend fun handleScanResultCoroutine(teamJoinCode: Ref.ObjectRef<String?>, model: ScanCodeViewModel, it: QrcodeEntity): Any? {
    // The join code is written to the caller's shared reference before the request, so the caller
    // can still read it if the request fails.
    teamJoinCode.element = it.joinCode

    // ExpiredCodeMatcher is passed as the first argument to execute, ahead of the team name
    // lookup.
    return model.repository.execute(
        ExpiredCodeMatcher,
        TeamNameFlow(it.joinCode, model.repository)
    )
}
