/*
 * A drawable target that is also tied to a View of type T.
 */
package ui.drawable

import android.view.View

interface ViewDrawableTarget<out T : View> : DrawableTarget {

    val view: T
}
