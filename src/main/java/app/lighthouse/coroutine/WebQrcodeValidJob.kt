/*
 * Reports a web QR code check: codes 102004, 102005, 102006 and 101020 emit false with the server
 * key; any other code emits true.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel

suspend fun webQrcodeValidJob(viewModel: ScanCodeViewModel, bean: Resource.Success<*>) {
    if (bean.code == 102004 || bean.code == 102005 || bean.code == 102006 || bean.code == 101020) {
        // 这些返回码表示校验未通过
        viewModel.resultMessage.emit(Pair(false, bean.key))
    } else {
        viewModel.resultMessage.emit(Pair(true, null))
    }
}
