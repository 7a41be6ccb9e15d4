/*
 * Shows a MessageDialogFragment with two buttons in a bare FragmentActivity and clicks each by its
 * text. The negative button, built with dismiss = false, runs its listener and leaves the dialog
 * added. The positive button, with the default, runs its listener and removes it. The clicks list
 * then proves both listeners ran, in order.
 */
package ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageDialogFragmentTest {

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null when none
     * does.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun aButtonRunsItsListenerAndClosesTheDialogOnlyWhenAskedTo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clicks = mutableListOf<String>()
        val dialog = MessageDialogFragment.Builder().apply {
            message = "确定退出登录吗？"
            withNegativeButton("再想想", dismiss = false) { clicks += "negative" }
            withPositiveButton("退出") { clicks += "positive" }
        }.build()
        dialog.show(activity.supportFragmentManager, "quit")
        // Runs the fragment transaction that show() posts, so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()

        // Read once and reused, which works because the first click leaves the dialog and its view
        // in place.
        val root = dialog.requireView()
        root.findText("再想想")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)

        root.findText("退出")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertEquals(listOf("negative", "positive"), clicks)
    }
}
