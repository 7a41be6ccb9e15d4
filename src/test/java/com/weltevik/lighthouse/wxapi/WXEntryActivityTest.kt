/*
 * Checks that a successful WeChat auth response given to WXEntryActivity.onResp reaches an
 * EventBus observer registered by another resumed screen, with the auth code as the event message,
 * and that the entry activity then finishes. The waiting screen is a second WXEntryActivity,
 * standing for any resumed screen of the app.
 */
package com.weltevik.lighthouse.wxapi

import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.camera.quirk.AppContext
import app.lighthouse.core.DialogEventHandler
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.EventWrapper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat's answer comes back through WXEntryActivity to the screen waiting for it. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /**
     * Runs for each test instance, so AppContext and MMKV are ready before either activity is
     * built.
     */
    init {
        AppContext.application = RuntimeEnvironment.getApplication()
        MMKV.initialize(AppContext.application)
    }

    @Test
    fun weChatsAnswerReachesTheWaitingScreenAsTheAuthCode() {
        // any resumed BaseActivity stands for the login screen that waits for the code
        val waiting = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        val codes = mutableListOf<String?>()
        // Events are handled on the main dispatcher while the waiting screen is at least resumed,
        // and each message is appended to codes.
        EventBus.get().observeEvent(waiting, EventWrapper::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate, DialogEventHandler(waiting) { codes += it.message })

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code" })
        // Runs the event delivery posted to the main looper before codes is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one code arrived, so the response was posted once.
        assertEquals(listOf("auth-code"), codes)
        assertTrue(entry.isFinishing)
    }
}
