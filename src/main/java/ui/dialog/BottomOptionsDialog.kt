/*
 * Bottom-anchored option sheet. Builder.addOption files each option under a fresh random key in
 * parallel maps, build copies those maps into a new dialog, and onCreateView turns them into rows.
 * contents decides which rows exist and in what order, while sizes, colors, click listeners and
 * dismiss flags are looked up by the same key and fall back to defaults when absent. Cancel always
 * closes the sheet, and taps outside it do nothing.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.weltevik.lighthouse.R
import util.dp
import java.util.UUID

/**
 * Built only through Builder, so every option comes from addOption. Options sit in one rounded
 * card, and a separate Cancel card lies below.
 * The options live only in memory, so a copy that the fragment manager re-creates (after the
 * screen turns) would be empty: it is closed at once.
 */
class BottomOptionsDialog : DialogFragment() {
    /**
     * Per-row click handlers; a row whose key is missing here gets no click listener at all.
     */
    private val onClickListeners = HashMap<String, View.OnClickListener>()
    /**
     * Row key to string resource; as a LinkedHashMap it keeps rows in the order addOption was
     * called.
     */
    private val contents = LinkedHashMap<String, Int>()
    /**
     * Text size in sp for each row; rows without an entry use 15.
     */
    private val sizes = HashMap<String, Float>()
    /**
     * Color resource id for each row, resolved through ContextCompat.getColor; rows without an
     * entry use R.color.B20.
     */
    private val colors = HashMap<String, Int>()
    /**
     * Whether a row's click also closes the dialog; an entry is stored only together with a
     * listener, and a missing entry is read as true.
     */
    private val dismisses = HashMap<String, Boolean>()

    /**
     * Applies the bottom dialog theme before the fragment creates its Dialog.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.Dialog_Bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Builds the whole tree in code: a FrameLayout root holds a vertical column, which holds the
     * options card only when there are options and the Cancel card in every case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FrameLayout(requireContext())
        val content = LinearLayout(binding.context).apply {
            orientation = LinearLayout.VERTICAL
            // With no options, only the Cancel card is shown.
            if (contents.isNotEmpty()) {
                addView(CardView(requireContext(), null).apply {
                    cardElevation = 0f
                    setCardBackgroundColor(Color.TRANSPARENT)
                    radius = dp(10f).toFloat()
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(LinearLayout(this@BottomOptionsDialog.context).apply {
                        orientation = LinearLayout.VERTICAL
                        // Dividers go only between rows, so a single option shows none.
                        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_vertical)
                        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    })
                    // One option row per entry, added to the card's inner list
                    for (key in contents.keys) {
                        (getChildAt(0) as LinearLayout).apply {
                            addView(TextView(this@BottomOptionsDialog.context).apply {
                                gravity = Gravity.CENTER
                                setPadding(0, dp(15), 0, dp(15))
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@BottomOptionsDialog.sizes[key] ?: 15f)
                                setTextColor(ContextCompat.getColor(context, this@BottomOptionsDialog.colors[key] ?: R.color.B20))
                                background = ContextCompat.getDrawable(context, R.drawable.selector_liner_button)
                                // The key comes from contents.keys, so the lookup finds a value,
                                // and the string resource is resolved with the view's context.
                                text = contents[key]?.let(context::getString)
                                if (onClickListeners.containsKey(key)) {
                                    // The listener is built from the row's handler, its dismiss
                                    // flag (true when none was stored) and this dialog.
                                    setOnClickListener(
                                        DismissingClickListener(
                                            onClickListeners[key],
                                            dismisses[key] ?: true,
                                            this@BottomOptionsDialog
                                        )
                                    )
                                }
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            })
                        }
                    }
                })
            }
            // The Cancel card sits 10dp below the options card, or at the top of the column when
            // there are no options.
            addView(CardView(binding.context, null).apply {
                cardElevation = 0f
                setCardBackgroundColor(Color.TRANSPARENT)
                radius = dp(10f).toFloat()
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { params ->
                    params.topMargin = dp(10)
                }
                addView(TextView(this@BottomOptionsDialog.context).apply {
                    gravity = Gravity.CENTER
                    setPadding(0, dp(15), 0, dp(15))
                    text = getString(R.string.cancel)
                    textSize = 15f
                    background = ContextCompat.getDrawable(context, R.drawable.selector_liner_button)
                    setTextColor(ContextCompat.getColor(context, R.color.B55))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Closes the dialog without calling any option handler.
                    setOnClickListener { dismiss() }
                })
            })
        }
        // Pins the column to the bottom edge of the root, 30dp above it and inset 15dp on each
        // side.
        binding.addView(content, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).apply {
            bottomMargin = dp(30)
            marginStart = dp(15)
            marginEnd = dp(15)
        })
        return binding
    }

    /**
     * Taps outside the window do not close the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Collects options in its own maps; nothing reaches a dialog until build is called.
     */
    class Builder {

        private val onClickListeners = HashMap<String, View.OnClickListener>()
        private val contents = LinkedHashMap<String, Int>()
        private val sizes = HashMap<String, Float>()
        private val colors = HashMap<String, Int>()
        private val dismisses = HashMap<String, Boolean>()

        /**
         * Copies the current entries into a fresh dialog, so later addOption calls leave dialogs
         * that are already built unchanged, and build can be called again.
         */
        fun build() = BottomOptionsDialog().apply {
            contents.putAll(this@Builder.contents)
            sizes.putAll(this@Builder.sizes)
            colors.putAll(this@Builder.colors)
            dismisses.putAll(this@Builder.dismisses)
            onClickListeners.putAll(this@Builder.onClickListeners)
        }

        /**
         * Adds one row. A null size or color leaves the dialog's defaults in place, dismiss is
         * ignored unless onClickListener is given, and the builder is returned for chaining.
         */
        fun addOption(@StringRes content: Int,
                      size: Float? = null,
                      color: Int? = null,
                      dismiss: Boolean? = null,
                      onClickListener: View.OnClickListener? = null): Builder = apply {
            // Each call makes a fresh random key, so adding the same string resource twice yields
            // two rows.
            UUID.randomUUID().toString().apply {
                contents[this] = content
                if (null != size) {
                    sizes[this] = size
                }
                if (null != color) {
                    colors[this] = color
                }
                if (null != onClickListener) {
                    this@Builder.onClickListeners[this] = onClickListener
                    // When no dismiss value is passed, true is stored.
                    this@Builder.dismisses[this] = dismiss ?: true
                }
            }
        }
    }
}
