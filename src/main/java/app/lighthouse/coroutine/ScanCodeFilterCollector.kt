/*
 * Routes each scanned QR code by type: web-login codes go to scannedCode, operator codes to
 * lastQrcode, and join-team codes to the downstream collector.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上游 collector：根据扫码结果类型分发到对应通道，
 * 仅将"加入团队"类二维码透传给下游继续处理。
 */
class ScanCodeFilterCollector(
    private val downstream: FlowCollector<QrcodeEntity>,
    private val viewModel: ScanCodeViewModel
) : FlowCollector<QrcodeEntity> {
    override suspend fun emit(value: QrcodeEntity) {
        // The checks are independent, so a code matching several types reaches each target, and
        // one matching none is dropped.
        if (value.isWebLogin()) viewModel.scannedCode.emit(value)
        if (value.isOperator()) viewModel.lastQrcode.emit(value)
        if (value.isJoinTeam()) downstream.emit(value)
    }
}
