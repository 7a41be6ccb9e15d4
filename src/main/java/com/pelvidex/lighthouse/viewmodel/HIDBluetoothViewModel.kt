/*
 * Connects to Bluetooth devices and scans for them. Peripherals go to a HID profile path, and all
 * other devices get an RFCOMM serial stream. connectDevice picks the path from the device's major
 * class and bond state, pairing first when needed. It then either requests a HID profile proxy or
 * forwards the text chunks from connectClassicDevice into dataChannel. Scanning and bonded-device
 * loading hand the adapter to job helpers launched in viewModelScope. State sits in public mutable
 * flows, each also exposed read-only, and helpers receive this view model.
 */
package com.pelvidex.lighthouse.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.HidProfileListener
import app.lighthouse.coroutine.HidServiceListener
import app.lighthouse.coroutine.PairDeviceJob
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import logging.Logger
import app.lighthouse.coroutine.BondedDevicesJob
import app.lighthouse.coroutine.ScanClassicDeviceCoroutine
import app.lighthouse.coroutine.ScanClassicDeviceJob
import app.lighthouse.coroutine.scanGunEventJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**支持SPP 蓝牙+bluetoothid 蓝牙*/
@SuppressLint("MissingPermission")
class HIDBluetoothViewModel(app: Application) : BaseViewModel(app) {
    val tag="HIDBluetoothViewModel"
    /**
     * UUID passed to createRfcommSocketToServiceRecord when the serial socket is created.
     */
    private val SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    val pendingBuffers = HashMap<Int, StringBuilder>()

    val pairedDevicesState = MutableStateFlow<List<BluetoothDevice>>(emptyList())

    val discoveredDevicesState = MutableStateFlow<List<BluetoothDevice>>(emptyList())


    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is lost.
     */
    private val deviceResultChannel = MutableSharedFlow<Pair<BluetoothDevice, Int>>()

    /**
     * Receives every text chunk read from a classic device in connectDevice; same delivery rules
     * as deviceResultChannel.
     */
    val dataChannel = MutableSharedFlow<String>()


    // 暴露 StateFlow
    val pairedDevicesFlow = pairedDevicesState.asStateFlow()
    val discoveredDevicesFlow = discoveredDevicesState.asStateFlow()

    val deviceResultFlow=deviceResultChannel.asSharedFlow()


    val dataFlow=dataChannel.asSharedFlow()


    /**
     * The receiver is registered and the socket created as soon as this is called, before any
     * collection; onCompletion releases both once collection ends, whether normally, by error or
     * by cancellation.
     */
    fun connectClassicDevice(device: BluetoothDevice): Flow<String> {
        // 注册蓝牙连接状态广播接收器
        val receiver = ConnectionStateReceiver(device)
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        appContext.registerReceiver(receiver, intentFilter)

        val socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
        return channelFlow {
            // retryWhen re-collects this whole block, so the retried attempt also waits one second
            // before connect.
            delay(1000)
            Logger.info("$tag 连接蓝牙")
            socket.connect()
            Logger.info("$tag 连接蓝牙成功")
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                // Each pass emits the bytes available from one read as a UTF-8 string; the loop
                // ends when the remote side closes the stream.
                val n = socket.inputStream.read(buffer)
                if (n < 0) break
                val s = String(buffer, 0, n, Charsets.UTF_8)
                // channelFlow has a default buffer; trySend does not suspend, and a chunk that
                // does not fit is not delivered. A 10-byte read gives n = 10 and decodes buffer[0]
                // to buffer[9] only.
                trySend(s)
                Logger.info("$tag 蓝牙设备发送数据:$s")
            }
        }.retryWhen { cause, attempt ->
            // 失败后等待 1 秒,只重试一次
            delay(1000)
            // attempt counts from 0: the first failure gives 0 < 1, so it retries; a second
            // failure gives 1 < 1, which is false, and the exception goes on to catch.
            attempt < 1

        }.flowOn(Dispatchers.IO)
            .catch {
                // 异常被忽略,流直接结束
            }
            .onCompletion {
                // Only a connected socket is closed here.
                if (socket.isConnected) {
                    socket.close()
                }
                appContext.unregisterReceiver(receiver)
            }
    }

    @SuppressLint("NewApi")
    fun connectDevice(adapter: BluetoothAdapter, device: BluetoothDevice) {
        // Any running discovery is stopped before pairing or connecting starts.
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
        // While bonding is already in progress the call does nothing.
        if (device.bondState == BluetoothDevice.BOND_BONDING) {
            return
        }
        // Peripheral-class devices take the HID path; every other class goes to the serial path
        // below.
        if (device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.PERIPHERAL) {
            // API 28 and above request HID_DEVICE through HidServiceListener; lower levels use
            // HidProfileListener with the numeric profile.
            val isAndroid9 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            if (device.bondState != BluetoothDevice.BOND_BONDED) {//没有绑定
               // Each value the pairing job emits triggers one proxy request, on top of the job's
               // own pairing work.
               val f =  channelFlow { PairDeviceJob(device, this) }.onEach {
                    if (isAndroid9) {
                        adapter.getProfileProxy(
                            appContext,
                            HidServiceListener(this, adapter, device),
                            BluetoothProfile.HID_DEVICE
                        )
                    } else {
                        adapter.getProfileProxy(
                            appContext,
                            HidProfileListener(this, device, adapter),
                            4 // HID Host,SDK 中为隐藏常量
                        )
                    }
                }
                // Launched in viewModelScope, so the flow is cancelled when the view model is
                // cleared.
                f.launchIn(viewModelScope)
            } else {
                if (isAndroid9) {
                    adapter.getProfileProxy(
                        appContext,
                        HidServiceListener(this, adapter, device),
                        BluetoothProfile.HID_DEVICE
                    )
                } else {
                    adapter.getProfileProxy(
                        appContext,
                        HidProfileListener(this, device, adapter),
                        4 // HID Host,SDK 中为隐藏常量
                    )
                }
            }

        } else {//普通蓝牙设备
            // BONDING already returned above, so "not NONE" here means bonded, and the connection
            // starts at once.
            val f = if (device.bondState != BluetoothDevice.BOND_NONE) {//已绑定
                connectClassicDevice(device)
            } else {
                // flatMapConcat connects each device the pairing job emits, one at a time; a later
                // device waits until the earlier connection flow completes.
                channelFlow { PairDeviceJob(device, this) }.flatMapConcat {
                    connectClassicDevice(it)
                }
            }
           // emit here suspends the read pipeline while a dataFlow collector is still handling the
           // previous chunk.
           val s = f.onEach {
                dataChannel.emit(it)
            }
            s.launchIn(viewModelScope)
        }
    }


    private var scanJob: Job? = null

    /** 搜索经典蓝牙设备，搜索到的设备加入 [discoveredDevicesFlow] */
    fun scanClassicDevice(adapter: BluetoothAdapter) {
        // Cancelling the previous job first keeps at most one scan running per view model.
        scanJob?.cancel()
        scanJob = channelFlow { ScanClassicDeviceJob(adapter, this) }
            .onEach { ScanClassicDeviceCoroutine(this, it)() }
            .launchIn(viewModelScope)
    }

    /** 读取已配对的设备 */
    fun loadBondedDevices(adapter: BluetoothAdapter) {
        // The view model, not the coroutine scope, is passed to the job.
        viewModelScope.launch { BondedDevicesJob(this@HIDBluetoothViewModel, adapter).run() }
    }

    /** 扫码枪识别出一条结果 */
    suspend fun sendScanResult(result: String) = scanGunEventJob(this, StringBuilder(result))

    /** 蓝牙连接状态接收器 */
    class ConnectionStateReceiver(private val device: BluetoothDevice) : BroadcastReceiver() {
        // Null intents and actions other than connection-state changes are ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null){
                return
            }
            when (intent.action) {
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                    // Only broadcasts for the device given to the constructor pass; the local val
                    // shadows that field, so the qualified name is needed.
                    if (device == this@ConnectionStateReceiver.device) {
                        // 读取当前设备的连接状态(结果未使用)
                        intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0)
                    }
                }
            }
        }
    }



}
