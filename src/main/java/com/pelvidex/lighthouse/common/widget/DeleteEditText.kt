package com.pelvidex.lighthouse.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.weltevik.lighthouse.R

/**
 * An edit text with a clear icon at its end, shown while it has focus and holds text. A tap on the
 * icon empties the field and tells the OnClearTextClickListener.
 */
class DeleteEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnClearTextClickListener {
        fun onClearText()
    }

    private var clearListener: OnClearTextClickListener? = null
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    fun setOnClearTextClickListener(listener: OnClearTextClickListener?) {
        clearListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    // Called from the TextView constructor too, before clearIcon is set: it then shows nothing.
    private fun updateClearIcon() {
        val drawables = compoundDrawablesRelative
        val icon = if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null
        setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()) {
            setText("")
            clearListener?.onClearText()
            return true
        }
        return super.onTouchEvent(event)
    }
}
