package com.pelvidex.lighthouse

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ViewModelStoreHolder
import app.di.ApplicationComponent
import app.di2.DatabaseModule_ProvideDatabaseFactory
import app.lighthouse.core.PushHelper
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import providers.AppViewModelHolder
import server.LighthouseServer
import ui.dialog.MessageDialogFragment

/**
 * Base of the tests that drive a job from its screen: the app's own Application and DI graph, the
 * server stand-in on a free port, and a fresh MMKV (the application's files) and database for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    /**
     * Robolectric builds a new application for each test, so this is read once per test instance
     * and never carried over.
     */
    val app: LighthouseApplication = RuntimeEnvironment.getApplication() as LighthouseApplication
    /**
     * A getter, so every read goes through the current test's application and its component.
     */
    val component: ApplicationComponent get() = app.generatedComponent() as ApplicationComponent
    val mmkv: MMKV = MMKV.defaultMMKV()

    init {
        // the database is kept per process; each test's application has its own files
        DatabaseModule_ProvideDatabaseFactory.database = null
        // Cleared together with the database, so no model built on an earlier test's application
        // is reused.
        AppViewModelHolder.instance = null
        // the application started before the reset and handed the holder's model to the bus observers
        PushHelper.application = component.provideAppRepository()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Starts [type] as Android would from [intent], through create, start and resume. */
    fun <A : Activity> launch(type: Class<A>, intent: Intent = Intent(app, type)): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup().also { screens += it; idle() }

    /** The bus outlives the test: its screens must not hear later tests' events, nor the next app this bus. */
    @After
    fun leaveScreens() {
        // runCatching, so a screen that cannot take these lifecycle steps does not keep the
        // remaining screens from being torn down.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        // The store is shared, so without clearing it view models would reach the next test.
        ViewModelStoreHolder.viewModelStore.clear()
    }

    /** The next activity the app asked to start, waiting for it. */
    fun nextStarted(): Intent = await { shadowOf(app).nextStartedActivity }

    /**
     * Runs only the main-thread tasks due now; delayed ones stay queued until the clock is moved.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [what] gives a value (network calls run on other threads). */
    fun <T> await(what: () -> T?): T {
        // Real time, not looper time: the wait gives up after 20 seconds.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 50 ms, so delays and debounces on the main thread
            // come due; the sleep gives worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(10)
        }
        // One last look after the deadline, so a value that arrived in the final sleep is not
        // missed.
        return what() ?: throw AssertionError("nothing came within the wait")
    }

    /**
     * Touches [view] at its centre as a finger does: a down and an up dispatched to its window's decor view,
     * so a covered, hidden or zero-size control does not get the touch. A view in a scrolling list or page
     * is scrolled into sight first, as the user would.
     */
    fun tap(view: View) {
        // Scrolls first, because the position and isShown checks below only mean something once
        // the view is in sight.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Checked after the scroll; a zero-size or hidden view fails here rather than taking a
        // touch it could never get.
        check(view.isShown && view.width > 0 && view.height > 0) { "$view cannot be touched" }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Dispatching at the root runs normal hit testing, so a view lying on top gets the touch
        // instead.
        val root = view.rootView
        // Down and up share one timestamp, so this is a tap with no move and no long press.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        }
        idle()
    }

    /** Touches the button of a message dialog that reads [text]. */
    fun MessageDialogFragment.press(text: CharSequence?) =
        tap(ArrayList<View>().also { requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.last { (it as TextView).text.toString() == text.toString() })

    /** The texts a screen shows, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * Starts from the decor view, so dialogs in other windows are not included.
     */
    fun texts(activity: Activity) = texts(activity.window.decorView)

    companion object {
        lateinit var server: LighthouseServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port; the real one is read back through url().
            server = LighthouseServer.start(0)
            // Set once per test class, before any test builds its application.
            System.setProperty("lighthouse.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Cleared, so a later class does not pick up the address of a stopped server.
            System.clearProperty("lighthouse.server")
        }
    }
}
