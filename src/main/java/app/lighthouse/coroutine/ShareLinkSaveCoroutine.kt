/*
 * Passes the prepared ShareEntity straight to WechatShareHelper.shareWebpage, with no processing
 * of its own.
 */
package app.lighthouse.coroutine

import app.lighthouse.core.ShareEntity
import app.lighthouse.core.WechatShareHelper
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.shareLinkSaveCoroutine(shareData: ShareEntity) {
    WechatShareHelper.shareWebpage(shareData)
}
