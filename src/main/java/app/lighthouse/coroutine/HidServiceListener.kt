/*
 * Gets the HID device profile proxy from the Bluetooth adapter. In the view model's scope, on a
 * background dispatcher, it asks that proxy to connect the given device unless the device is
 * already connected, then releases the proxy.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.viewModelScope
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HidServiceListener(
    private val viewModel: HIDBluetoothViewModel,
    private val adapter: BluetoothAdapter,
    private val device: BluetoothDevice
) : BluetoothProfile.ServiceListener {
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (profile == BluetoothProfile.HID_DEVICE) {
            // Other profiles are ignored, and the work is cancelled along with the view model's
            // scope.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                (proxy as? BluetoothHidDevice)?.run {
                    if (!connectedDevices.contains(device)) {
                        connect(device)
                    }
                }
                // This runs even if the cast fails, so the proxy is released after every
                // HID_DEVICE connection.
                adapter.closeProfileProxy(profile, proxy)
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
    }
}
