/*
 * Callbacks that a drawable load reports when it starts, when it fails and when it succeeds.
 */
package ui.drawable

import android.graphics.drawable.Drawable

interface DrawableTarget {

    fun onLoadStarted(placeholder: Drawable?)

    fun onLoadFailed(errorDrawable: Drawable?)

    fun onResourceReady(resource: Drawable?)
}
