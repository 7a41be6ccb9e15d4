/*
 * Runs one Bluetooth discovery as a channel producer. run clears the view model's device list,
 * cancels any discovery already running, and registers a ScanGunReceiver for found and finished
 * broadcasts. It then starts discovery and suspends in awaitClose. The receiver sends each named
 * device that is not already in viewModel.devices into the producer. When discovery finishes,
 * DiscoveryFinishedJob emits true on connectedEvents and closes the producer, which ends
 * awaitClose and unregisters the receiver.
 */
package app.lighthouse.coroutine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import logging.Logger
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanGunScanJob(private val viewModel: BrowserViewModel, private val adapter: BluetoothAdapter) {

  class UnregisterReceiverAction(
          private val viewModel: BrowserViewModel,
          private val receiver: ScanGunReceiver
  ) {
    operator fun invoke() {
      viewModel.appContext.unregisterReceiver(receiver)
      Logger.log("反注册扫描广播接收器")
    }
  }

  class ScanGunReceiver(
          private val viewModel: BrowserViewModel,
          private val producer: ProducerScope<BluetoothDevice>
  ) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      Logger.log("接收到广播:${intent?.action}")
      // The finished case is launched in viewModelScope because emit suspends and onReceive
      // cannot.
      if (intent?.action == "android.bluetooth.adapter.action.DISCOVERY_FINISHED") {
        viewModel.viewModelScope.launch {
          DiscoveryFinishedJob(viewModel, producer).run()
        }
      } else if (intent?.action == "android.bluetooth.device.action.FOUND") {
        val device = intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
        if (device != null) {
          Logger.log("搜索到设备，deviceName：${device.address}")
          // Only devices with a name are reported
          val canReturn = if (device.name.isNullOrBlank()) null else device
          if (canReturn != null) {
            // This only filters against viewModel.devices and never adds to it; run clears that
            // list before each scan.
            if (!viewModel.devices.contains(canReturn)) {
              producer.trySend(canReturn)
            }
          }
        }
      }
    }
  }

  class DiscoveryFinishedJob(
          private val viewModel: BrowserViewModel,
          private val producer: ProducerScope<BluetoothDevice>
  ) {
    suspend fun run() {
      Logger.log("设备搜索结束")
      viewModel.connectedEvents.emit(true)
      producer.close()
    }
  }

  suspend fun run(scope: ProducerScope<BluetoothDevice>) {
    viewModel.devices.clear()
    if (adapter.isDiscovering) {
      Logger.log("正在扫描，停止当前扫描")
      adapter.cancelDiscovery()
      // Waits 500 ms after cancelling before the new receiver is registered and discovery
      // restarts.
      delay(500)
    }
    val receiver = ScanGunReceiver(viewModel, scope)
    val filter = IntentFilter("android.bluetooth.device.action.FOUND").also {
      it.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED")
    }
    viewModel.appContext.registerReceiver(receiver, filter)
    Logger.log("注册扫描广播接收器")
    if (adapter.startDiscovery()) {
      Logger.log("开始进行扫描")
    } else {
      Logger.log("扫描蓝牙设备失败")
      // A failed start sends the same completion event as a normal finish. It then closes the
      // producer with an exception, which also ends awaitClose below.
      viewModel.connectedEvents.emit(true)
      scope.close(NullPointerException())
    }
    // Suspends until the producer is closed or the collector cancels, and the receiver is
    // unregistered in either case.
    scope.awaitClose {
      UnregisterReceiverAction(viewModel, receiver).invoke()
    }
  }

}
