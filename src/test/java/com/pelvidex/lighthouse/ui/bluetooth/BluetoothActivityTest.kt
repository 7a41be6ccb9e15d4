/*
 * Runs BluetoothActivity under Robolectric with the shadow Bluetooth adapter set up first by
 * bluetooth(). That helper initializes MMKV and ToastUtils, grants the screen's permissions and
 * sets whether Bluetooth is on. Only then is the activity built. One test pairs a device, types
 * key codes into the activity and reads the resulting toast. The other starts with Bluetooth off
 * and answers the system's enable prompt with a cancel.
 */
package com.pelvidex.lighthouse.ui.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BluetoothActivityTest {

    /** The screen's permissions granted and Bluetooth on or off. */
    private fun bluetooth(enabled: Boolean): BluetoothAdapter {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // ToastUtils.show throws when init has not run, so this is needed before any code path can
        // toast.
        ToastUtils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The adapter is put into its state before the activity is built, so the screen sees it
        // from onCreate on.
        return app.getSystemService(BluetoothManager::class.java).adapter.also { shadowOf(it).setEnabled(enabled) }
    }

    /** The paired scan gun is listed, and the code it types (ending with Enter) is shown. */
    @Test
    fun aPairedScanGunSendsItsCodes() {
        val adapter = bluetooth(enabled = true)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        // Runs work posted to the main thread during setup, such as filling the list of bonded
        // devices.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvBonedDevice).adapter!!.itemCount)
        listOf(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER).forEach {
            // Only key-down events are sent; Enter ends the code, so "a" and "1" make up "a1".
            activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, it, 0, 0, 3, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("扫码枪识别结果:a1", ShadowToast.getTextOfLatestToast())
    }

    /** Declining to turn Bluetooth on is final: the system prompt is not asked again. */
    @Test
    fun decliningToTurnBluetoothOnAsksOnlyOnce() {
        bluetooth(enabled = false)
        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        // The enable prompt is asked for with startActivityForResult during setup.
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.action)
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null)
        // No further result request after the cancel means the prompt is not shown again.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
