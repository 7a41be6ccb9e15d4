package com.pelvidex.lighthouse

import android.content.Intent
import android.view.View
import com.pelvidex.lighthouse.ui.splash.GuideActivity
import com.pelvidex.lighthouse.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.dialog.MessageDialogFragment

/** The app starts from its own Application and launcher: consent first, then the guide. */
class LaunchTest : ScreenTest() {
    @Test
    fun firstStartAsksForConsentThenShowsTheGuide() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = launch(SplashActivity::class.java, Intent(launcher)).get()
        val tips = await { splash.supportFragmentManager.findFragmentByTag("tips") as MessageDialogFragment? }
        println("[screen] SplashActivity dialog: ${tips.title} / ${tips.message}")
        tips.positiveListener!!.onClick(View(splash))
        val next = nextStarted()
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        println("[screen] GuideActivity: " + texts(launch(GuideActivity::class.java, next).get()).joinToString(" | "))
    }
}
