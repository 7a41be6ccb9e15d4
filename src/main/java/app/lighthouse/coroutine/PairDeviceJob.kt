/*
 * Pairs with one Bluetooth device and reports the outcome through a producer channel. The
 * bond-state receiver is registered before createBond is called, so no state change is missed. The
 * receiver sends the device on success and closes the channel after either a success or a failure.
 * Closing the channel ends awaitClose, whose block unregisters the receiver.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import logging.Logger
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun HIDBluetoothViewModel.PairDeviceJob(
    device: BluetoothDevice,
    collector: ProducerScope<BluetoothDevice>
) {
    /**
     * 设备配对广播监听器
     */
    class BondStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                val eventDevice = intent.getParcelableExtra<BluetoothDevice>(
                    BluetoothDevice.EXTRA_DEVICE
                ) ?: return
                // Bond-state broadcasts arrive for every device, so events for any other device
                // are ignored.
                if (eventDevice == device) {
                    val bondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        0
                    )
                    // A missing extra reads as 0, which matches none of the bond states compared
                    // below, so such a broadcast changes nothing.
                    val previousBondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                        0
                    )
                    Logger.log(
                        "${tag} 设备配对信息变化 current:$bondState, previous:$previousBondState"
                    )
                    // Only the BONDING to BONDED transition counts as success; a failed attempt
                    // closes the channel without sending a device.
                    if (previousBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_BONDED) {
                        Logger.log("${tag} 设备配对成功")
                        // trySend runs before close so the device is delivered before the channel
                        // ends.
                        collector.trySend(device)
                        collector.close()
                    } else if (previousBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_NONE) {
                        collector.close()
                    }
                }
            }
        }
    }

    val bondStateReceiver = BondStateReceiver()
    appContext.registerReceiver(bondStateReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
    Logger.log("${tag} 注册设备配对广播并进行设备配对")
    device.createBond()
    // Suspends until the channel is closed or the collector is cancelled, and either path
    // unregisters the receiver.
    collector.awaitClose {
        appContext.unregisterReceiver(bondStateReceiver)
        Logger.log("${tag} 反注册设备配对广播")
    }
}
