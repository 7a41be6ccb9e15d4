/*
 * Records each scanned Bluetooth device in the view model's device list, then emits it on
 * deviceEvents so observers see it.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel

internal class ScanGunDeviceSuspend(private val viewModel: BrowserViewModel) :
    suspend (BluetoothDevice) -> Unit {
    override suspend fun invoke(device: BluetoothDevice) {
        viewModel.devices.add(device)
        viewModel.deviceEvents.emit(device)
    }
}
