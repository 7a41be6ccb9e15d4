package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import logging.Logger

/**
 * Emits (address, state) pairs for one device, ending after a connected or disconnected report,
 * when the proxy is missing, or when the service disconnects.
 */
internal fun BrowserViewModel.connectHidDeviceBelow28(device: BluetoothDevice, bluetoothAdapter: BluetoothAdapter) = channelFlow<Pair<String, Int>> {
    Logger.log("蓝牙连接 below28")
    // 创建一个BroadcastReceiver来获取连接状态的更新方法
    val receiver = BluetoothConnectionReceiver(device, this)

    // 注册 BroadcastReceiver 来接收广播
    val filter = IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
    // Registered before the connect request, so an early state broadcast is not missed.
    appContext.registerReceiver(receiver, filter)

    // 获取 profile 4（输入设备）的代理，在回调中连接设备
    val profileListener = HidProfileListener(this, device,bluetoothAdapter)
    bluetoothAdapter.getProfileProxy(appContext, profileListener, 4)
    // Keeps the flow open until a listener closes it; the receiver is unregistered on that close
    // or when the collector cancels.
    awaitClose {
        appContext.unregisterReceiver(receiver)
    }
}
