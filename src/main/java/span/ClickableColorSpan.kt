package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.camera.quirk.AppContext

/** A clickable span drawn in the given colour, without underline (agreement and policy links). */
class ClickableColorSpan(@ColorRes private val color: Int, private val onClick: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        // Resolved on every draw through the application context.
        ds.color = ContextCompat.getColor(AppContext.getApplication(), color)
        // ClickableSpan underlines by default; this turns the underline off.
        ds.isUnderlineText = false
    }
}
