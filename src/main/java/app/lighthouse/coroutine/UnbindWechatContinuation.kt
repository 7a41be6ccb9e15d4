/*
 * Emits the localized unbind-success message on the view model's message channel, then calls its
 * checkWechatBinding.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R

suspend fun unbindWechat(viewModel: SystemSecurityViewModel) {
    viewModel.run {
        compressMessageChannel.emit(appContext.getString(R.string.unbind_wechat_successful))
        checkWechatBinding()
    }
}
