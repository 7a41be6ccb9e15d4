/*
 * Handles one classic Bluetooth device found by a scan. It logs the device's address, name, major
 * class and device class, then records the device in discoveredDevicesState.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import logging.Logger

internal class ScanClassicDeviceCoroutine(
    private val viewModel: HIDBluetoothViewModel,
    private val device: BluetoothDevice,
) {
    suspend operator fun invoke() {
        val deviceInfo = device.bluetoothClass
        Logger.log(
            "${viewModel.tag} 扫描到设备{'mac':${device.address},'name':${device.name}," +
                    "'superclass':${deviceInfo.majorDeviceClass},'subclass':${deviceInfo.deviceClass}"
        )
        // Android BluetoothDevice equality compares addresses, so a device found again is skipped.
        // A new device is added to a copied list that is then emitted, and the current value is
        // never changed in place.
        if (!viewModel.discoveredDevicesState.value.contains(device)) {
            viewModel.discoveredDevicesState.emit(
                viewModel.discoveredDevicesState.value.toMutableList().apply { add(device) }
            )
        }
    }
}
