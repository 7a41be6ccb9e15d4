/*
 * Passes a prepared share Intent to the browser view model by emitting it on intentEvents. Nothing
 * is started here.
 */
package app.lighthouse.coroutine

import android.content.Intent
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

internal class ShareFileToWechatCoroutine(
    private val viewModel: BrowserViewModel,
    private val intent: Intent,
) {
    suspend operator fun invoke() {
        viewModel.intentEvents.emit(intent)
    }
}
