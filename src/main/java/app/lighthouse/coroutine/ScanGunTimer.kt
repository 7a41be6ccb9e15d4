/*
 * Waits 500 ms after a key event, then flushes that device's buffered scan result as a message.
 */
package app.lighthouse.coroutine

import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.launch
import logging.Logger

class ScanGunTimer(
    private val model: BrowserViewModel,
    private val event: KeyEvent
) : CountDownTimer(500, 500) {
    override fun onTick(millisUntilFinished: Long) = Unit
    override fun onFinish() {
        model.viewModelScope.launch {
            model.scanResultMap[event.deviceId]?.run {
                second?.let {
                    Logger.log("扫码成功，当前结果为：$it")
                    model.messageEvents.emit(it.toString())
                    // Clearing after the emit empties this device's buffer for the next scan.
                    it.clear()
                }
            }
        }
    }
}
