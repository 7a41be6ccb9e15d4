/*
 * Static helpers that load an image into an ImageView through Coil's shared image loader and set
 * fake bold on a TextView; @JvmStatic exposes them as plain static methods to Java callers.
 */
package app.binding.view

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil.imageLoader
import coil.request.ImageRequest
import com.weltevik.lighthouse.R

object BindAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes res: Int?, url: String?) {
        // The source is chosen in order: a non-blank url, then a positive drawable id, then
        // R.mipmap.ic_launcher; for example, a null url with res 0 falls to the last branch.
        if (!url.isNullOrBlank()) {
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context)
                    .data(url)
                    .target(view)
                    .build()
            )
        } else if (res != null && res > 0) {
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context)
                    .data(res)
                    .target(view)
                    .build()
            )
        } else {
            view.context.imageLoader.enqueue(
                ImageRequest.Builder(view.context)
                    .data(R.mipmap.ic_launcher)
                    .target(view)
                    .build()
            )
        }
    }

    @JvmStatic
    fun setBold(view: TextView, isBold: Boolean) {
        // Fake bold thickens the strokes through the Paint, so no bold typeface is needed.
        view.paint.isFakeBoldText = isBold
    }
}
