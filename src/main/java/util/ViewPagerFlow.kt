/*
 * Turns the pager's scroll-state callbacks into a cold Flow that is registered only while
 * collected.
 */
package util

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The pager's scroll states (idle, dragging, settling) while collected. */
fun ViewPager2.doOnScrollStateChanged(): Flow<Int> = callbackFlow {
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // trySend never suspends inside the callback; a value is lost only if the buffer is
            // full.
            trySend(state)
        }
    }
    registerOnPageChangeCallback(callback)
    // Keeps the flow open until the collector cancels, then unregisters the callback so the pager
    // does not keep it.
    awaitClose { unregisterOnPageChangeCallback(callback) }
}
