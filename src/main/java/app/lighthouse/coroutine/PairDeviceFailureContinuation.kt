/*
 * Emits the device's address paired with 0, where pairing success emits 1.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun pairDeviceFailure(viewModel: BrowserViewModel, it: BluetoothDevice) {
    viewModel.pairEvents.emit(Pair(it.address, 0))
}
