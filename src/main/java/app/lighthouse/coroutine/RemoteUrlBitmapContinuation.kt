/*
 * Reloads the QR code on the add-member view model by calling loadQrCode with null.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel

internal class RemoteUrlBitmapContinuation(
    private val viewModel: AddMemberViewModel,
) {

    suspend fun run() {
        viewModel.loadQrCode(null)
    }
}
