/*
 * Wrapping a view puts a FrameLayout in its place in the parent, with the view as its first child.
 * A LoadingEntity's failure() on a first load adds a retry view at index 1. Its success() removes
 * that view again. A failure after a success leaves only the content and runs the given callback
 * instead.
 */
package status

import android.view.View
import android.widget.FrameLayout
import com.pelvidex.lighthouse.entity.LoadingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusViewHelperTest {

    @Test
    fun aFailedFirstLoadOffersRetryWhileAFailedRefreshKeepsTheContent() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        parent.addView(View(context))
        val status = StatusViewHelper.instance.wrap(parent.getChildAt(0))
        var retries = 0
        status.onRetryListener = { retries++ }
        // After wrap, the parent's first child is the wrapper, not the original view.
        val wrapper = parent.getChildAt(0) as FrameLayout
        val entity = LoadingEntity()

        entity.failure().restoreUILoadingState(status, null)
        // Index 1 is the status view added over the content; clicking it calls onRetryListener
        // once.
        wrapper.getChildAt(1).performClick()
        assertEquals(1, retries)

        entity.success().restoreUILoadingState(status, null)
        assertEquals(1, wrapper.childCount)

        var refreshFailed = false
        entity.failure().restoreUILoadingState(status, null) { refreshFailed = true }
        assertEquals(1, wrapper.childCount)
        assertTrue(refreshFailed)
    }
}
