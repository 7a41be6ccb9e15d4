/*
 * Starts the app from its real launcher entry. It checks that the first start shows the consent
 * dialog, and that accepting it leads to the guide screen. It also checks that an uncaught
 * exception on any thread is sent to the server as a crash report before the process would exit.
 * The screens' texts are printed so a run shows them.
 */
package com.pelvidex.lighthouse

import android.content.Intent
import android.view.View
import com.pelvidex.lighthouse.ui.splash.GuideActivity
import com.pelvidex.lighthouse.ui.splash.SplashActivity
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.dialog.MessageDialogFragment

/** The app starts from its own Application and launcher: consent first, then the guide; a crash is reported. */
class LaunchTest : ScreenTest() {
    @Test
    fun firstStartAsksForConsentThenShowsTheGuide() {
        // The launcher activity comes from the package manager, so the manifest's launcher entry
        // is tested as well.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = launch(SplashActivity::class.java, Intent(launcher)).get()
        val tips = await { splash.supportFragmentManager.findFragmentByTag("tips") as MessageDialogFragment? }
        println("[screen] SplashActivity dialog: ${tips.title} / ${tips.message}")
        // Taps the positive button through its listener, with a throwaway view.
        tips.positiveListener!!.onClick(View(splash))
        // The intent SplashActivity started after consent, which is then used to launch the guide
        // as the app would.
        val next = nextStarted()
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        println("[screen] GuideActivity: " + texts(launch(GuideActivity::class.java, next).get()).joinToString(" | "))
    }

    @Test
    fun aCrashIsReportedToTheServerBeforeTheAppEnds() {
        // the handler ends the process after the report: here the exit is refused, so the test's JVM goes on
        val exits = mutableListOf<Int>()
        // Every permission is allowed except exit. An exit records its status and then throws, so
        // the test JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            // also records the status on the exception before it is thrown.
            override fun checkExit(status: Int) = throw SecurityException("exit $status").also { exits += status }
        })
        try {
            // A thread's uncaught exception goes to the default handler; join waits until that
            // handler has finished.
            Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        } finally {
            // Restored even if the thread fails, so later tests can exit normally.
            System.setSecurityManager(null)
        }
        // Exactly one exit is attempted, and its status is -1.
        assertEquals(listOf(-1), exits)
        val report = await { server.log.lastOrNull { it.startsWith("[crash]") } }
        // The report must carry the app's version and a stack frame from this test method.
        assertTrue(report, report.contains("app版本:1.0.0") && report.contains("LaunchTest.aCrashIsReportedToTheServerBeforeTheAppEnds"))
    }
}
