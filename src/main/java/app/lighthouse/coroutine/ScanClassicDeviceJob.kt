/*
 * Scans for classic Bluetooth devices and streams them into a producer channel until the collector
 * stops. One receiver handles found-device and discovery-finished broadcasts, and discovery
 * restarts each time it ends. The scan therefore keeps running until awaitClose returns and
 * unregisters the receiver.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import logging.Logger
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun HIDBluetoothViewModel.ScanClassicDeviceJob(
    adapter: BluetoothAdapter,
    collector: ProducerScope<BluetoothDevice>
) {
    /**
     * 搜索经典设备广播监听器
     */
    class DiscoveryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE
                    )
                    device?.let {
                        // Devices with a null or blank name are dropped, and nothing here removes
                        // repeats across rediscoveries.
                        if (!device.name.isNullOrBlank()) {
                            // trySend is used because onReceive is not a coroutine and cannot
                            // suspend.
                            collector.trySend(device)
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    /**
                     * 经典蓝牙的扫描会自动结束，所以需要手动重启扫描
                     */
                    Logger.log("${tag} 扫描自动结束")
                    adapter.startDiscovery()
                    Logger.log("${tag} 重新开始扫描")
                }
            }
        }
    }

    val scanReceiver = DiscoveryReceiver()
    // One filter carries both actions, so a single receiver handles results and restarts.
    val broadcastFilter = IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
        addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
    }
    appContext.registerReceiver(scanReceiver, broadcastFilter)
    Logger.log("${tag} 注册扫描设备广播并扫描设备")
    adapter.startDiscovery()
    collector.awaitClose {
        appContext.unregisterReceiver(scanReceiver)
        Logger.log("${tag} 反注册扫描设备广播")
    }
}
