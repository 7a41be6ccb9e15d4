/*
 * Non-cancelable loading popup built in code: a centered 250x80dp rounded, half-transparent dark
 * box with a spinner and one line of white text. The text is taken from message when the view is
 * built, and messageView points at the live TextView for later changes. Both are cleared when the
 * view is destroyed. show does nothing if a fragment with the same tag already exists or the
 * manager's state is saved.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.weltevik.lighthouse.R
import util.dp

class LoadingDialog : DialogFragment() {
    /**
     * Spinner width and height, computed once per instance.
     */
    private val indicatorSize = dp(24)
    var messageView: TextView? = null
    /**
     * Read only in onCreateView, so it must be set before show; changing it afterwards does not
     * update the text on screen.
     */
    var message: String? = null

    init {
        // Turns off back-press cancelling at the fragment level, and onCreateDialog also turns it
        // off on the Dialog itself.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.Dialog_Loading)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(requireContext()).apply {
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER
                val padding = dp(12)
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    setColor(Color.argb(128, 0, 0, 0))
                    cornerRadius = dp(10f).toFloat()
                }
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // A transparent divider 12dp wide, which serves only as the gap between spinner
                // and text.
                dividerDrawable = ShapeDrawable(RectShape()).apply {
                    paint.color = Color.TRANSPARENT
                    intrinsicWidth = dp(12)
                }
                addView(ProgressBar(context).apply {
                    isIndeterminate = true
                    indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.loading_progress_rotate)
                }, indicatorSize, indicatorSize)
                addView(TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(Color.WHITE)
                    setSingleLine(true)
                    text = message
                }.also { messageView = it }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }, FrameLayout.LayoutParams(dp(250), dp(80), Gravity.CENTER))
        }
    }

    override fun onDestroyView() {
        messageView = null
        // Because message is cleared too, the next show starts with no text unless message is set
        // again.
        message = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips a second copy under the same tag, and avoids committing after state was saved,
        // which would throw.
        if (null == manager.findFragmentByTag(tag) && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
}
