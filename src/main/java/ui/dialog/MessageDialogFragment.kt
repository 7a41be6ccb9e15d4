/*
 * Builds a card-style message dialog entirely in code: a Builder collects a title or custom
 * header, a message, up to two buttons and a cancel flag, and copies them onto a new fragment.
 * When the view is created, onCreateView reads those in-memory fields to stack a header, a
 * scrollable message, a divider and the buttons inside a centred card, while onCreateDialog
 * applies the cancel flag. The fields must be set before the fragment is shown, since they are
 * read when the dialog and view are built and again on each button click. A system re-created
 * instance is dismissed, because the settings are never saved.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.weltevik.lighthouse.R
import util.dp

class MessageDialogFragment : DialogFragment() {


    companion object {

        const val DEFAULT_FLAGS = 0
    }

    var title: CharSequence? = null
    var customView: View? = null
    var message: CharSequence? = null
    var messageGravity: Int = Gravity.CENTER
    var negativeText: CharSequence? = null
    /**
     * A color resource id, not a color value: it is resolved through ContextCompat.getColor, with
     * R.color.B55 used when it is null.
     */
    var negativeColor: Int? = null
    /**
     * When true, a tap on the negative button dismisses the dialog after its listener runs; the
     * Builder's default for this is true, unlike this field's false.
     */
    var negativeDismiss: Boolean = false
    var negativeListener: View.OnClickListener? = null
    var positiveText: CharSequence? = null
    var positiveColor: Int? = null
    var positiveListener: View.OnClickListener? = null
    var positiveDismiss: Boolean = false
    // Renamed on the JVM only: DialogFragment already has setCancelable(boolean).
    @set:JvmName("setCancelableFlag")
    var cancelable: Boolean = false

    init {
        // Set at construction so the BasicDialog style is already in place when the dialog is
        // later created.
        setStyle(STYLE_NORMAL, R.style.BasicDialog)
    }

    /**
     * The settings live only in memory, so a copy that the system re-creates (after the screen
     * turns) would be blank, buttonless and not cancelable: it is closed at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The FrameLayout is the root that lets the card be centred with 40dp side margins.
        val fl = FrameLayout(context)

        val cardView = CardView(fl.context, null).apply {
            cardElevation = 0f
            setCardBackgroundColor(Color.WHITE)
            radius = 10f.dp
        }

        val ll = LinearLayout(fl.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // This divider is added in both branches below, so it appears under the message even when
        // neither button has text.
        val viewDivider = View(ll.context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.BF5))
        }

        // custom View, or a title when there is none
        val headerView = customView ?: if (!title.isNullOrBlank()) {
            // The title gets MarginLayoutParams here so the margin step below can apply to it.
            TextView(this.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(context, R.color.B20))
                paint.isFakeBoldText = true
                text = title
                layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
        } else null
        if (headerView != null) {
            // A custom view whose layout params are null or not MarginLayoutParams gets no 20dp
            // margins and is added with default params.
            val headerParams = (headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(
                    20.dp,
                    20.dp,
                    20.dp,
                    0
                )
            }
            if (headerParams != null) ll.addView(headerView, headerParams) else ll.addView(headerView)
        }

        // Message
        NestedScrollView(ll.context).apply {
            // The message sits in a NestedScrollView so long text scrolls inside the card;
            // LinkMovementMethod makes link spans in the message clickable.
            TextView(this@MessageDialogFragment.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                setTextColor(ContextCompat.getColor(context, R.color.B20))
                text = message;
                gravity = messageGravity
                movementMethod = LinkMovementMethod.getInstance()
            }.apply {
                // Here this is the TextView, added to the enclosing NestedScrollView receiver.
                addView(this)
            }
        }.apply {
            val messageParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                val dp20 = 20.dp
                setMargins(dp20, dp20, dp20, dp20)
            }
            // Here this is the NestedScrollView, given 20dp margins on every side.
            ll.addView(this, messageParams)
        }

        // Action Button
        if (!positiveText.isNullOrBlank() && !negativeText.isNullOrBlank()) {
            ll.addView(viewDivider, ViewGroup.LayoutParams(MATCH_PARENT, 1.dp))
            ll.addView(LinearLayout(ll.context).apply {
                val dividerItem = ShapeDrawable().apply {
                    // In a horizontal row the divider's intrinsic width is its thickness between
                    // children.
                    intrinsicWidth = 1.dp
                    paint.color = ContextCompat.getColor(context, R.color.BF5)
                }
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = dividerItem
                dividerPadding = 12.dp
                addView(createPositiveButton(), LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(createNegativeButton(), LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            }, MATCH_PARENT, WRAP_CONTENT)
        } else {
            ll.addView(viewDivider, ViewGroup.LayoutParams(MATCH_PARENT, 1.dp))

            // Otherwise each button with text takes its own full-width row; if neither has text,
            // no button is added and the dialog closes only by cancel or by code.
            if (!positiveText.isNullOrBlank()) ll.addView(createPositiveButton(), MATCH_PARENT, WRAP_CONTENT)
            if (!negativeText.isNullOrBlank()) ll.addView(createNegativeButton(), MATCH_PARENT, WRAP_CONTENT)
        }

        cardView.addView(ll, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        fl.addView(cardView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER).apply {
            setMargins(40.dp, 0, 40.dp, 0)
        })
        return fl
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The flag goes onto the Dialog that super builds; touches outside never cancel,
            // whatever the flag.
            isCancelable = cancelable
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Text color falls back to R.color.B55; on click the listener runs first and the optional
     * dismiss after, so the listener sees the dialog still showing.
     */
    fun createPositiveButton(): TextView {
        return TextView(context).apply {
            setPadding(0, 16.dp, 0, 16.dp)
            text = positiveText
            setTextColor(ContextCompat.getColor(context, positiveColor ?: R.color.B55))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            background = ContextCompat.getDrawable(context, R.drawable.selector_liner_button)
            gravity = Gravity.CENTER

            setOnClickListener {
                // The listener receives the button view itself.
                positiveListener?.onClick(this)
                if (positiveDismiss) dismiss()
            }
        }
    }

    /**
     * Mirrors createPositiveButton, using the negative fields.
     */
    fun createNegativeButton(): TextView {
        return TextView(context).apply {
            setPadding(0, 16.dp, 0, 16.dp)
            text = negativeText
            setTextColor(ContextCompat.getColor(context, negativeColor ?: R.color.B55))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            background = ContextCompat.getDrawable(context, R.drawable.selector_liner_button)
            gravity = Gravity.CENTER

            setOnClickListener {
                negativeListener?.onClick(this)
                if (negativeDismiss) dismiss()
            }
        }
    }

    /**
     * Collects settings with their defaults, then build copies each one onto a new fragment.
     */
    class Builder {

        var title: CharSequence? = null
        var customView: View? = null
        var message: CharSequence? = null
        var messageGravity: Int = Gravity.CENTER
        var negativeText: CharSequence? = null
        var negativeColor: Int? = null
        var negativeDismiss: Boolean = false
        var negativeListener: View.OnClickListener? = null
        var positiveText: CharSequence? = null
        var positiveColor: Int? = null
        var positiveDismiss: Boolean = false
        var positiveListener: View.OnClickListener? = null
        var cancelable: Boolean = false

        fun setTitle(content: CharSequence): Builder {
            this.title = content
            return this
        }

        /**
         * dismiss defaults to true here, so a button added through this method closes the dialog
         * after its listener unless false is passed; colorId is a color resource id.
         */
        fun withNegativeButton(
            content: CharSequence,
            @ColorRes colorId: Int? = null,
            dismiss: Boolean = true,
            listener: View.OnClickListener? = null
        ): Builder {
            this.negativeText = content
            this.negativeDismiss = dismiss
            this.negativeColor = colorId
            this.negativeListener = listener
            return this
        }

        fun withPositiveButton(
            content: CharSequence,
            @ColorRes colorId: Int? = null,
            dismiss: Boolean = true,
            listener: View.OnClickListener? = null
        ): Builder {
            this.positiveText = content
            this.positiveDismiss = dismiss
            this.positiveColor = colorId
            this.positiveListener = listener
            return this
        }

        /**
         * customView and the listeners are passed as the same references, so a view given here
         * ends up inside this fragment's layout.
         */
        fun build(): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            fragment.title = title
            fragment.customView = customView
            fragment.message = message
            fragment.messageGravity = messageGravity
            fragment.negativeText = negativeText
            fragment.negativeColor = negativeColor
            fragment.negativeDismiss = negativeDismiss
            fragment.negativeListener = negativeListener
            fragment.positiveText = positiveText
            fragment.positiveColor = positiveColor
            fragment.positiveDismiss = positiveDismiss
            fragment.positiveListener = positiveListener
            fragment.cancelable = cancelable
            return fragment
        }
    }
}
