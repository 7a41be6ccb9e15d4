package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.viewModelScope
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * HID 设备 Profile 服务监听器
 *
 * 该类负责监听 Bluetooth Profile 服务的连接状态，并在 HID 设备连接时
 * 确保设备已正确连接。这是 HID 蓝牙连接流程的一部分。
 *
 * 工作流程：
 * 1. 当 Bluetooth Profile 服务就绪时，onServiceConnected 回调被调用
 * 2. 检查当前设备是否已经连接到 HID Profile
 * 3. 如果未连接，则手动触发连接操作
 * 4. 连接完成后，关闭 Profile 代理以释放资源
 *
 * 注意事项：
 * - Profile ID 为 4 表示 HID Host Profile
 * - 连接操作在后台线程中执行，避免阻塞主线程
 * - 使用反射调用隐藏 API 来管理 HID 连接
 *
 * @property viewModel HID 蓝牙 ViewModel，用于在协程中启动任务
 * @property bluetoothDevice 需要连接的目标蓝牙设备
 * @property bluetoothAdapter 蓝牙适配器，用于关闭 Profile 代理
 * @property channel the browser's connection stream (below Android 9); when set, this listener only starts
 * the connection and leaves result reporting to the broadcast receiver, except when the proxy fails or the
 * service drops.
 */
class HidProfileListener(
    private val viewModel: HIDBluetoothViewModel?,
    private val bluetoothDevice: BluetoothDevice?,
    private val bluetoothAdapter: BluetoothAdapter,
    private val channel: ProducerScope<Pair<String, Int>>? = null,
) : BluetoothProfile.ServiceListener {

    constructor(channel: ProducerScope<Pair<String, Int>>, device: BluetoothDevice, adapter: BluetoothAdapter) :
        this(null, device, adapter, channel)

    /**
     * Runs on the binder thread that delivers the proxy; the work is moved to a coroutine so the
     * reflective calls do not block that callback.
     */
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        if (channel != null) {
            // profile 4 为输入设备
            if (profile == 4 && proxy != null) {
                // 连接所选设备
                proxy.javaClass.getMethod("connect", BluetoothDevice::class.java).invoke(proxy, bluetoothDevice)
                // The proxy is released right after the request; the channel stays open for broadcasts.
                bluetoothAdapter.closeProfileProxy(profile, proxy)
            } else {
                // 未获取到代理，关闭通道
                channel.close()
            }
            return
        }
        // 只处理 HID Host Profile
        if (profile == 4) {
            // Tied to the view model's scope, so if the view model is cleared first the check and
            // connect are cancelled and the proxy is not closed here.
            viewModel!!.viewModelScope.launch(Dispatchers.Default) {
                try {
                    // Treated as not connected when the proxy is null or the result is not an
                    // ArrayList, so a connect is attempted in that case.
                    val alreadyConnected =
                        (proxy?.javaClass?.getMethod("getConnectedDevices")?.invoke(proxy) as? ArrayList<*>)
                            ?.contains(bluetoothDevice) ?: false

                    // Connect is only requested, not awaited; the proxy is closed right after the
                    // request is issued.
                    if (!alreadyConnected) {
                        proxy?.javaClass?.getMethod("connect", BluetoothDevice::class.java)
                            ?.invoke(proxy, bluetoothDevice)
                    }
                    // Skipped when either reflective call throws, leaving the proxy open.
                    bluetoothAdapter.closeProfileProxy(profile, proxy)
                } catch (_: Exception) {
                    // 连接失败
                }
            }
        }
    }

    /**
     * Nothing is released here; the proxy is only closed from the connected path. The browser's
     * stream reports any service loss as disconnected and ends.
     */
    override fun onServiceDisconnected(profile: Int) {
        channel?.run {
            trySend(Pair(bluetoothDevice!!.address, BluetoothProfile.STATE_DISCONNECTED))
            close()
        }
    }
}
