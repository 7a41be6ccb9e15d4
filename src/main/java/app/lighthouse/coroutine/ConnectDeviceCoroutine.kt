/*
 * Emits the device's address paired with 0 on the browser view model's pairEvents flow.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

internal class ConnectDeviceCoroutine(
    private val viewModel: BrowserViewModel,
    private val device: BluetoothDevice,
) {
    suspend operator fun invoke() {
        viewModel.pairEvents.emit(device.address to 0)
    }
}
