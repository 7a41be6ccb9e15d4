/*
 * Checks BaseActivity's shared screen behaviour under Robolectric, using a small activity that
 * owns a bare view model. The activity shows a loading dialog tagged "loading" while its view
 * model sends a message and removes it on null. No dialog appears once the screen is stopped. A
 * touch outside the focused field clears that field's focus. The tests rely on real time passing
 * because the message debounce runs on a real timer.
 */
package app.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.dialog.LoadingDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class Vm(application: Application) : BaseViewModel(application)

    /**
     * Implementing ViewModelOwner is what lets BaseActivity find the view model whose messages
     * drive the dialog.
     */
    class OwnerActivity : BaseActivity(), ViewModelOwner<Vm> {
        /**
         * Lazy, because application is not set until the activity is attached; an eager
         * initialiser would see it too early.
         */
        override val viewModel by lazy { Vm(application) }
        lateinit var input: EditText

        override fun initView(savedInstanceState: Bundle?) {
            input = EditText(this)
            // The frame takes the focus the field gives up.
            setContentView(FrameLayout(this).apply { isFocusable = true; addView(input, FrameLayout.LayoutParams(200, 100)) })
        }

        override fun initObserver() {}
    }

    /**
     * MMKV and the toast library must be set up before any activity is built in a test.
     */
    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ToastUtils.init(RuntimeEnvironment.getApplication())
    }

    // The debounce of the messages runs on a real-time timer, so real time passes before the idle.
    private fun idle(until: () -> Boolean = { true }) {
        // The debounce and the dialog transaction may take a few turns of the main looper.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
        }
    }

    @Test
    fun theLoadingDialogFollowsTheViewModelsMessages() {
        val activity = Robolectric.buildActivity(OwnerActivity::class.java).setup().get()
        // Emits on the view model's own scope, as its real requests would; a null text means the
        // loading has ended.
        val send = { text: String? -> activity.viewModel.viewModelScope.launch { activity.viewModel.uploadMessageChannel.emit(text) } }

        send("正在上传图片")
        idle { activity.supportFragmentManager.findFragmentByTag("loading") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("loading") as LoadingDialog
        assertEquals("正在上传图片", dialog.messageView?.text.toString())

        send(null)
        idle { activity.supportFragmentManager.findFragmentByTag("loading") == null }
        // The same dialog object must be detached, not merely hidden or replaced.
        assertFalse(dialog.isAdded)
        assertNull(activity.supportFragmentManager.findFragmentByTag("loading"))
    }

    /** A message that comes while the screen is in the background, its state saved, shows no dialog and does not crash it. */
    @Test
    fun aLoadingMessageInTheBackgroundIsNotShown() {
        // The activity is paused and stopped before the message arrives, so showing a dialog at
        // that point would have to commit after the state is saved.
        val activity = Robolectric.buildActivity(OwnerActivity::class.java).setup().pause().stop().get()
        activity.showLoading("正在上传图片")
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("loading"))
    }

    @Test
    fun aTouchOutsideTheFocusedFieldTakesItsFocusAway() {
        val activity = Robolectric.buildActivity(OwnerActivity::class.java).setup().get()
        activity.input.requestFocus()
        shadowOf(activity).setCurrentFocus(activity.input)
        val touch = { x: Float, y: Float -> activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }

        // (50, 50) lies inside the 200 by 100 field, so it keeps focus; (500, 500) is outside it,
        // and the focusable frame takes the focus instead.
        touch(50f, 50f)
        assertTrue(activity.input.isFocused)
        touch(500f, 500f)
        assertFalse(activity.input.isFocused)
    }
}
