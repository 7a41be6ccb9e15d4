package base

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Saves a list's scroll position with the screen's state and puts it back once the list has rows
 * again: a restored position waits in the screen's pending state until restoreLayoutState.
 */
object RecyclerStateHelper {
    fun saveLayoutState(outState: Bundle, key: String, layoutManager: RecyclerView.LayoutManager) {
        outState.putParcelable(key, layoutManager.onSaveInstanceState())
    }

    fun restoreFromBundle(owner: StateRestorable, savedState: Bundle, key: String) {
        savedState.getParcelable<Parcelable>(key)?.let { owner.getPendingState().putParcelable(key, it) }
    }

    /** Applies a pending position once; later lists keep their own scroll position. */
    fun restoreLayoutState(owner: StateRestorable, layoutManager: RecyclerView.LayoutManager, key: String) {
        val pending = owner.getPendingState()
        pending.getParcelable<Parcelable>(key)?.let {
            layoutManager.onRestoreInstanceState(it)
            pending.remove(key)
        }
    }
}
