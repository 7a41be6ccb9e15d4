package com.pelvidex.lighthouse

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvidex.lighthouse.ui.splash.GuideActivity
import com.pelvidex.lighthouse.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LighthouseServer
import ui.dialog.MessageDialogFragment

/** The app starts from its own Application and launcher: consent first, then the guide. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun firstStartAsksForConsentThenShowsTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LighthouseApplication)
        listOf("userId", "userToken", "firstOpen", "agreePrivacy").forEach { MMKV.defaultMMKV().removeValueForKey(it) }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        val tips = await { splash.supportFragmentManager.findFragmentByTag("tips") as MessageDialogFragment? }
        println("[screen] SplashActivity dialog: ${tips.title} / ${tips.message}")
        tips.positiveListener!!.onClick(View(splash))
        val next = await { shadowOf(app).nextStartedActivity }
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] GuideActivity: " + texts(guide.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    private fun <T> await(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()!!
    }

    companion object {
        private lateinit var server: LighthouseServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LighthouseServer.start(0)
            System.setProperty("lighthouse.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("lighthouse.server")
        }
    }
}
