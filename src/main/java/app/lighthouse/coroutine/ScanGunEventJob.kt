/*
 * Sends the scanned characters collected so far as one string on dataChannel.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel

suspend fun scanGunEventJob(viewModel: HIDBluetoothViewModel, str: StringBuilder) {
    viewModel.dataChannel.emit(str.toString())
}
