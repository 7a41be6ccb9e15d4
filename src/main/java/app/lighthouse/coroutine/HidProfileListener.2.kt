package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.channels.ProducerScope

/**
 * Starts the connection and leaves result reporting to the broadcast receiver, except when the
 * proxy fails or the service drops.
 */
class HidProfileListener(
    private val channel: ProducerScope<Pair<String, Int>>,
    private val device: BluetoothDevice,
    private val adapter : BluetoothAdapter,
) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        // profile 4 为输入设备
        if (profile == 4 && proxy != null) {
            // 连接所选设备
            proxy.javaClass.getMethod("connect", BluetoothDevice::class.java).invoke(proxy, device)
          // The proxy is released right after the request; the channel stays open for broadcasts.
          adapter.closeProfileProxy(profile, proxy)
        } else {
            // 未获取到代理，关闭通道
            channel.close()
        }
    }

    /**
     * Any service loss is reported as disconnected and ends the flow.
     */
    override fun onServiceDisconnected(profile: Int) {
        channel.trySend(Pair(device.address,BluetoothProfile.STATE_DISCONNECTED))
        channel.close()
    }
}
