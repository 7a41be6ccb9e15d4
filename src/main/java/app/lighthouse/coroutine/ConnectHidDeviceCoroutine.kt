/*
 * Connects a Bluetooth device through the HID device profile and streams address/state pairs into
 * the producer until it closes. A receiver for connection-state broadcasts is registered first.
 * The HID proxy is then requested, and its listener either starts the connection or closes the
 * producer. awaitClose suspends the caller until the producer closes, then unregisters the
 * receiver.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import logging.Logger
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun BrowserViewModel.connectHidDeviceCoroutine(
    device: BluetoothDevice,
    bluetoothAdapter: BluetoothAdapter,
    producer: ProducerScope<Pair<String, Int>>,
) {
    Logger.log("蓝牙连接 above28")
    //蓝牙状态监听
    val receiver = BluetoothConnectionReceiver(device, producer)
    val intentFilter = IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
    // Registered before connect is called, so broadcasts caused by it can reach the receiver; it
    // is unregistered only in awaitClose.
    appContext.registerReceiver(receiver, intentFilter)
    val listener = object : BluetoothProfile.ServiceListener {
        override fun onServiceDisconnected(profile: Int) {
            producer.trySend(Pair(device.address, BluetoothProfile.STATE_DISCONNECTED))
            producer.close()
        }

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
            when (profile) {
                BluetoothProfile.HID_DEVICE -> {
                    val hidDeviceProxy = proxy as? BluetoothHidDevice
                    if (hidDeviceProxy != null) {
                        hidDeviceProxy.connect(device) // 发起连接
                        // The proxy is released right after connect. The boolean result of connect
                        // is not checked, so progress reaches the producer only through the
                        // receiver.
                        bluetoothAdapter.closeProfileProxy(profile, proxy)
                    } else {
                        producer.close()
                    }
                }

                else -> {
                    producer.close()
                }
            }
        }
    }

    bluetoothAdapter.getProfileProxy(appContext, listener, BluetoothProfile.HID_DEVICE)
    producer.awaitClose {
        appContext.unregisterReceiver(receiver)
    }
}
