/*
 * Emits the device's address paired with 1 on the view model's pairing events.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

suspend fun pairDevice(viewModel: BrowserViewModel, it: BluetoothDevice) {
    viewModel.pairEvents.emit(Pair(it.address, 1))
}
