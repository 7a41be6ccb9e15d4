/*
 * Requests Bluetooth permissions, checks that an adapter exists and is switched on, then either
 * loads bonded devices or runs a classic scan through the view model, and connects to any device
 * tapped in either list. Before each permission request it stores an action code, and both the
 * permission callback and the enable-Bluetooth callback replay that code through performAction. So
 * the order is requestPermissions, then checkBluetoothEnabled, then the view model call. Key
 * events from a HID scanner are assembled into per-device buffers in the view model. Device lists
 * and scan results come back through flows observed in initObserver.
 */
package com.pelvidex.lighthouse.ui.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.bluetooth.list.DeviceAdapter
import app.databinding.BluetoothActivityBinding
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment
import kotlinx.coroutines.launch

class BluetoothActivity : BaseActivity(), ViewModelOwner<HIDBluetoothViewModel> {

    /** 当前待执行的权限相关动作（由 [requestPermissions] / [performAction] 配对使用）。 */
    private var action = DEFAULT_ACTION

    /** 系统蓝牙适配器。 */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        // Null when the device has no Bluetooth, which checkBluetoothEnabled reports with a
        // dialog.
        ContextCompat.getSystemService(this, BluetoothManager::class.java)?.adapter
    }

    /** 运行时需要申请的蓝牙相关权限。 */
    private val permissions = arrayListOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /** 权限申请启动器，回调后执行当前记录的动作。 */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { performAction(action) }

    /** 注册跳转系统"打开蓝牙"界面的启动器，对应 ACTION_REQUEST_ENABLE。 */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (it.resultCode == Activity.RESULT_OK) performAction(action) }

    /**
     * The first access also calls setContentView, so the layout is attached when initView first
     * touches binding.
     */
    private val binding by lazy {
        BluetoothActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    companion object {
        /**
         * 默认动作：扫描蓝牙设备
         * */
        const val DEFAULT_ACTION = 0

        /**
         * 选择配对蓝牙
         * */
        const val SELECT_BLUETOOTH = 1
    }

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        // Above R means Android 12 and later, where scan and connect are separate runtime
        // permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        titleToolbar.setNavigationOnClickListener {
            finish()
        }
        scanDeviceList.adapter = scanAdapter
        bondedDeviceList.adapter = pairedAdapter
        classicScanButton.setOnClickListener {
            requestPermissions(DEFAULT_ACTION)
        }
    }

    /**
     * Code 0 starts a classic scan, SELECT_BLUETOOTH loads bonded devices, and any other value
     * does nothing. The permission callback runs this without reading grant results, so the
     * Bluetooth check here is the only gate.
     */
    fun performAction(action: Int) {
        if (action == 0) {
            // An early return here is resumed later by enableBluetoothLauncher if the user turns
            // Bluetooth on.
            if (!checkBluetoothEnabled()) return
            getAdapter()?.let { adapter ->
                viewModel.scanClassicDevice(adapter)
            }
        } else if (action == SELECT_BLUETOOTH) {
            if (!checkBluetoothEnabled()) return
            getAdapter()?.let { adapter ->
                viewModel.loadBondedDevices(adapter)
            }
        }
    }

    override fun initData() {
        // Bonded devices load on start, while a scan waits for the button.
        requestPermissions(SELECT_BLUETOOTH)
    }

    fun getAdapter(): BluetoothAdapter? {
        return bluetoothAdapter
    }

    /** 通过 activity-ktx 获取 ViewModel。 */
    override val viewModel by viewModels<HIDBluetoothViewModel>()

    /**
     * 扫描到的设备列表 Adapter，回调时请求 [viewModel] 连接该设备。
     * */
    private val scanAdapter = DeviceAdapter {
        // Receives the tapped device and connects only when an adapter exists.
        getAdapter()?.let { adapter ->
            viewModel.connectDevice(adapter, it)
        }
    }

    /**
     * 已配对设备列表 Adapter，用法同 [scanAdapter]。
     * */
    private val pairedAdapter = DeviceAdapter {
        getAdapter()?.let { adapter ->
            viewModel.connectDevice(adapter, it)
        }
    }

    /**
     * 检测蓝牙可用状态：
     * 1. 设备无蓝牙：弹框提示。
     * 2. 蓝牙未启用：请求系统开启蓝牙。
     * 3. 已启用：返回 true 放行后续扫描/已配对查询。
     * */
    fun checkBluetoothEnabled(): Boolean {
        // Returns true only when an adapter exists and is enabled. Otherwise it shows the dialog
        // or asks to enable Bluetooth, and returns false.
        if (getAdapter() == null) {
            //弹窗提示
            MessageDialogFragment.Builder().apply {
                setTitle(getString(R.string.warm_hint))
                message = getString(R.string.bluetooth_disable)
                messageGravity = Gravity.CENTER
                withNegativeButton(getString(R.string.close)) {
                    // Closing the dialog ends the screen, since nothing here works without an
                    // adapter.
                    finish()
                }
            }.build().show(supportFragmentManager, "disable")
        } else {
            getAdapter()?.let {
                if (!it.isEnabled) {
                    // After the user turns Bluetooth on, enableBluetoothLauncher calls performAction
                    // with the stored action again, so the scan or load resumes without a second
                    // tap.
                    enableBluetoothLauncher.launch(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        null
                    )
                } else {
                    return true
                }
            }
        }
        return false
    }

    /** 记录待执行动作并拉起运行时权限请求。 */
    fun requestPermissions(action: Int) {
        // The launcher callbacks read this field, not the argument, so a newer request overwrites
        // the pending action.
        this.action = action
        permissionLauncher.launch(permissions.toTypedArray(), null)
    }

    /**
     * 拦截 KeyEvent，拼装 HID 扫码枪的字符流。扫码枪会通过 dispatchKeyEvent 把
     * 每个字符逐个下发，收到控制字符视为一条扫描完成。
     *
     * 字符按 `deviceId` 分别累积到 [HIDBluetoothViewModel.pendingBuffers]。
     * */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events with device id other than -1 and a nonzero unicode char are
        // consumed.
        val handled = viewModel.let { model ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                val deviceId = event.deviceId
                if (deviceId != -1 && event.unicodeChar > 0) {
                    val ch = event.unicodeChar.toChar()
                    // For example, the scanner sends A, B and 1, then Enter (unicode 10). Enter is
                    // an ISO control char, so AB1 is sent and the buffer is cleared.
                    if (Character.isISOControl(ch)) {
                        // 收到结束键
                        model.pendingBuffers[event.deviceId]?.let {
                            model.viewModelScope.launch { model.sendScanResult(it.toString()) }
                            // The builder stays in the map emptied, so the next scan from that
                            // device reuses it. A control char with no buffer is consumed and
                            // nothing is sent.
                            it.setLength(0)
                        }
                    } else {
                        // 缓存扫码字符
                        model.pendingBuffers[event.deviceId] =
                            (model.pendingBuffers[event.deviceId] ?: StringBuilder()).append(ch)
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Unconsumed events keep default handling, so keys such as back still work.
        return if (!handled) super.dispatchKeyEvent(event) else true
    }

    override fun initObserver() {
        viewModel.pairedDevicesFlow.observeOnLifecycle(this) {
            pairedAdapter.submitList(it)
        }
        viewModel.discoveredDevicesFlow.observeOnLifecycle(this) {
            // The scan list is hidden while no devices have been found.
            binding.scanDeviceList.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
            scanAdapter.submitList(it)
        }
        viewModel.dataFlow.observeOnLifecycle(this) {
            // Each completed scanner string is shown as a toast.
            ToastUtils.show("扫码枪识别结果:${it}")
        }
    }
}
