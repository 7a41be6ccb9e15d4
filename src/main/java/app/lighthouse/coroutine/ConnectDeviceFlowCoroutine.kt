/*
 * Builds the connection flow for an HID device. With useFirstRoute, connectHidDeviceCoroutine runs
 * inside a callbackFlow and gets the producer scope to send results. Otherwise the flow comes
 * straight from connectHidDeviceBelow28.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.callbackFlow

internal class ConnectDeviceFlowCoroutine(
    private val useFirstRoute: Boolean,
    private val viewModel: BrowserViewModel,
    private val adapter: BluetoothAdapter,
    private val device: BluetoothDevice,
) {
    operator fun invoke() = if (useFirstRoute) {
        callbackFlow { viewModel.connectHidDeviceCoroutine(device, adapter, this) }
    } else {
        viewModel.connectHidDeviceBelow28(device, adapter)
    }
}
