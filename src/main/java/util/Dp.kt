package util

import android.content.res.Resources

/** dp to px with the system display density, so no context is needed. */
fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Int): Int = dp(value.toFloat())

val Int.dp: Int get() = dp(this)

/**
 * Unrounded, unlike Int.dp: 1.5f at density 2 gives 3.0f.
 */
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density
