/*
 * Publishes the outcome of a scan lookup: the listed result codes or missing data are emitted on
 * resultCode, otherwise the TeamNameEntity gets the scanned team code and is emitted on teamName.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlin.jvm.internal.Ref

/**
 * Part of [ScanCodeViewModel.handleScanResult].
 * Receives the scanned results
 * */
public suspend fun ScanCodeViewModel.scanResultHandler(
    teamCode: Ref.ObjectRef<String?>,
    successResult: Resource.Success<*>,
) {
    if (successResult.code in listOf(102004, 102005, 102006,101020) || successResult.data == null) {
        resultCode.emit(successResult.code)
    } else {
        val data = (successResult.data as TeamNameEntity).apply {
            // The entity is changed in place, taking the code held in the shared Ref at this
            // moment.
            this.teamCode = teamCode.element
        }
        teamName.emit(data)
    }
}
