/*
 * Emits the localized WeChat-bind success text on compressMessageChannel, then has the model
 * re-check the binding state.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import com.weltevik.lighthouse.R

suspend fun BindWechatCoroutine(model: SystemSecurityViewModel) {
    model.compressMessageChannel.emit(model.appContext.getString(R.string.wechat_bind_successful))
    // Runs only after the emit returns, since emit may suspend.
    model.checkWechatBinding()
}
