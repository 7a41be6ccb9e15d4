package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 扫码识别结果 flow 装饰器：
 * - 网页登录类扫码结果 emit 到 [ScanCodeViewModel.scannedCode]
 * - 运营类扫码结果 emit 到 [ScanCodeViewModel.lastQrcode]
 * - 仅放行 [QrcodeEntity.isJoinTeam]（加入团队类二维码）给下游
 */
class ScanCodeResultFlow(
    private val upstream: Flow<QrcodeEntity>,
    private val viewModel: ScanCodeViewModel
) : Flow<QrcodeEntity> {
    /**
     * Each collect starts a fresh upstream collection; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<QrcodeEntity>) {
        upstream.collect(ScanCodeFilterCollector(collector, viewModel))
    }
}
