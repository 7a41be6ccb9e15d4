/*
 * Sets the bitmap directly on an ImageFilterView, with no suspension.
 */
package app.binding.view

import android.graphics.Bitmap
import androidx.constraintlayout.utils.widget.ImageFilterView

fun setBitmapCoroutine(iv: ImageFilterView, bitmap: Bitmap) {
    iv.setImageBitmap(bitmap)
}
