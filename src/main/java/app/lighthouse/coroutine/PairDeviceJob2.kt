/*
 * Bonds with one Bluetooth device and reports the outcome through a producer channel. A broadcast
 * receiver watches bond-state changes, the bond is started, and the coroutine suspends until the
 * channel closes, then unregisters the receiver. Success sends the device and closes the channel
 * normally; failure closes it with an IllegalStateException.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.Logger

/**
 * 配对成功返回对应的设备
 * 配对失败抛出异常
 */
suspend fun BrowserViewModel.PairDeviceJob2(
    device: BluetoothDevice,
    channel: ProducerScope<BluetoothDevice>
) {
    class BondStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
            val deviceExtra = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // Bond broadcasts about other devices are ignored.
            if(deviceExtra==null||deviceExtra!=device){
                return
            }
            // A missing extra falls back to 0, which matches no bond-state constant, so such a
            // broadcast is ignored.
            val bondState = intent.getIntExtra(
                BluetoothDevice.EXTRA_BOND_STATE, 0
            )
            val prevBondState = intent.getIntExtra(
                BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, 0
            )

            // Only transitions out of BOND_BONDING count; any other change leaves the channel open
            // and keeps waiting.
            if (prevBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_BONDED) {
                Logger.logv("设备配对成功")
                channel.trySend(deviceExtra)
                channel.close()
            } else if (prevBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_NONE) {
                Logger.logv("设备配对失败")
                channel.close(IllegalStateException())
            }
        }
    }

    val bondStateReceiver = BondStateReceiver()
    // Registered before createBond so that the first state change cannot arrive unobserved.
    appContext.registerReceiver(
        bondStateReceiver,
        IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
    )

    // 开始配对
    device.createBond()
    Logger.logv("开始进行设备配对:${device.address}")

    // 等待 Channel 关闭时取消注册
    channel.awaitClose {
        appContext.unregisterReceiver(bondStateReceiver)
    }
}
