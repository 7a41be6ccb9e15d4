package base

import android.os.Bundle

/** A screen that keeps restored list state until its data arrives (see RecyclerStateHelper). */
interface StateRestorable {
    fun getPendingState(): Bundle
}
