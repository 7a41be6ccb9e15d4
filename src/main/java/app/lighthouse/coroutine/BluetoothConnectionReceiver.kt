/*
 * Passes connection-state broadcasts for one Bluetooth device into a producer channel as (address,
 * state) pairs. The channel closes once a final connected or disconnected state arrives.
 * Broadcasts with another action or another device's address are dropped.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope
import logging.Logger

class BluetoothConnectionReceiver(
    private val device: BluetoothDevice,
    private val callback: ProducerScope<Pair<String, Int>>
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) {
            return
        }
        val receiverDevice: BluetoothDevice? = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Devices are matched by address because the broadcast carries its own device object.
        if (receiverDevice == null || receiverDevice.address != device.address) {
            return
        }
        // A missing state defaults to disconnected and is handled like a real STATE_DISCONNECTED.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
            BluetoothProfile.STATE_CONNECTING -> {
                Logger.log("设备正在连接")
                // trySend does not suspend inside onReceive, and its result is ignored if the
                // channel is already closed.
                callback.trySend(Pair(device.address ,BluetoothProfile.STATE_CONNECTING))
            }

            BluetoothProfile.STATE_CONNECTED -> {
                Logger.log("设备连接成功")
                callback.trySend(Pair(device.address,BluetoothProfile.STATE_CONNECTED))
                // 已连接，关闭通道
                callback.close()
            }

            // DISCONNECTING is reported as DISCONNECTED, so collectors only ever see three states.
            BluetoothProfile.STATE_DISCONNECTING, BluetoothProfile.STATE_DISCONNECTED -> {
                Logger.log("设备连接失败")
                callback.trySend(Pair(device.address,BluetoothProfile.STATE_DISCONNECTED))
                // 连接失败，关闭通道
                callback.close()
            }
        }
    }
}
