/*
 * Reads the adapter's bonded devices and emits them as a list snapshot into the view model's
 * paired-devices state.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel

class BondedDevicesJob(
        private val viewModel: HIDBluetoothViewModel,
        private val adapter: BluetoothAdapter
) {
  suspend fun run() {
    val bondedDevices = adapter.bondedDevices
    viewModel.pairedDevicesState.emit(bondedDevices.toList())
  }
}
