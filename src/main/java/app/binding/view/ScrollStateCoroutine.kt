/*
 * Forwards a ViewPager2's selected page index into a producer channel. A page-change callback
 * sends each selected position with trySend. While the pager is attached, detaching it from the
 * window also unregisters the callback.
 */
package app.binding.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Int>.scrollStateCoroutine(view: ViewPager2) {
    val collector = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            trySend(position)
        }
    }

    if (view.isAttachedToWindow){
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                view.unregisterOnPageChangeCallback(collector)
            }
        })
    }else{
        view.unregisterOnPageChangeCallback(collector)
    }
    view.registerOnPageChangeCallback(collector)
    // awaitClose suspends the producer until the channel closes, keeping the callback registered
    // for the whole collection.
    awaitClose { view.unregisterOnPageChangeCallback(collector) }
}
