/*
 * Draws a text field as a row of slots for a code of `figures` characters. Each slot has an
 * underline, each typed character is centred above its line, and a blinking vertical cursor sits
 * in the next empty slot. onMeasure splits the width into slot widths that onDraw reuses. The text
 * watcher callbacks keep textLength equal to the text length and request redraws. A self-reposting
 * runnable toggles blinkOn while the view is attached. Input longer than `figures` is cut back,
 * and reaching exactly `figures` characters is reported to the listener.
 */
package com.pelvidex.lighthouse.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.weltevik.lighthouse.R

import listener.CodeChangeListener

import app.camera.quirk.AppContext
import util.dp

class VerificationCodeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs), TextWatcher {

    /**
     * Number of slots. It is read once from the attributes and cannot be changed from outside.
     */
    var figures = 0
        private set
    private var spacing = 0F
    private var filledColor = 0
    private var emptyColor = 0
    private var lineWidth = 0F
    private var cursorWidth = 0F
    private var cursorColor = 0
    private var blinkOn = false
    private var blinkInterval = 400L
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Width of one slot, including its share of padding. It stays 0 until the first onMeasure, so
     * nothing visible is drawn before layout.
     */
    private var itemWidth = 0
    /**
     * Current text length, kept up to date by the watcher callbacks and read by onDraw and
     * afterTextChanged.
     */
    private var textLength = 0
    /**
     * Flips the blink phase and reschedules itself, so it runs every blinkInterval milliseconds
     * until removed in onDetachedFromWindow.
     */
    private val blinkRunnable = object : Runnable {
        override fun run() {
            blinkOn = !blinkOn
            postInvalidate()
            postDelayed(this, blinkInterval)
        }
    }

    private var onCodeChangeListener: CodeChangeListener? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isFocusableInTouchMode = true
        addTextChangedListener(this)
        context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText).run {
            // Each attribute has a default when absent: 6 slots, 10dp gaps, 1dp lines and cursor,
            // the current text colour for both line states, and a 400 ms blink.
            figures = getInt(6, 6)
            spacing = getDimension(8, 10F.dp)
            filledColor = getColor(2, currentTextColor)
            emptyColor = getColor(1, currentTextColor)
            lineWidth = getDimension(0, 1F.dp)
            cursorWidth = getDimension(5, 1F.dp)
            cursorColor =
                getColor(3, ContextCompat.getColor(context, R.color.main_color))
            blinkInterval = getInt(4, 400).toLong()
            recycle()
        }
        // Paint widths and colours are set only here, so they keep their construction-time values.
        filledPaint.strokeWidth = lineWidth
        filledPaint.color = filledColor
        emptyPaint.strokeWidth = lineWidth
        emptyPaint.color = emptyColor
        cursorPaint.strokeWidth = cursorWidth
        cursorPaint.color = cursorColor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the blink loop. onDetachedFromWindow cancels it, so no callbacks stay queued for
        // a detached view.
        postDelayed(blinkRunnable, blinkInterval)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(blinkRunnable)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // 确定最终宽度
        val height: Int
        val width: Int =
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                widthSpecSize
            } else {
                // Without an exact width, the full screen width is used even if the parent offers
                // less.
                AppContext.getApplication().resources.displayMetrics.widthPixels
            }
        // The gaps are removed first and the rest is split evenly. For example, width 1080,
        // spacing 30 and 6 figures give (1080 - 150) / 6 = 155.
        itemWidth = ((width - spacing * (figures - 1)) / figures).toInt()
        // 确定最终高度
        height =
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                heightSpecSize
            } else {
                // Without an exact height, the view is as tall as one slot, so each slot is
                // square.
                itemWidth
            }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // Horizontal padding shrinks the drawn square. The same size sets both the horizontal step
        // and the vertical positions.
        val squareSize = itemWidth - paddingLeft - paddingRight
        //绘制字体
        val texts = text.toString()
        texts.forEachIndexed { index, _ ->
            canvas.save()
            // Centre of slot `index`. With squareSize 155 and spacing 30, index 2 gives 310 + 77 +
            // 60 = 447.
            val tx = squareSize * index + squareSize / 2 + index * spacing
            paint.textAlign = Paint.Align.CENTER
            paint.color = currentTextColor
            val fontMetrics = paint.fontMetrics
            // Baseline that centres the glyph's ascent-to-descent box vertically within
            // squareSize.
            val ty = (squareSize - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
            canvas.drawText(texts[index].toString(), tx, ty, paint)
            canvas.restore()
        }
        //绘制底部线条
        for (i in 0 until figures) {
            canvas.save()
            // Raising the line by half its stroke keeps the whole stroke inside the square.
            val lineY = squareSize - lineWidth / 2
            val startX = squareSize * i + i * spacing
            val endX = startX + squareSize
            canvas.drawLine(
                startX,
                lineY,
                endX,
                lineY,
                if (i < textLength) filledPaint else emptyPaint
            )
            canvas.restore()
        }
        //绘制光标
        if (!blinkOn && isCursorVisible && textLength < figures && hasFocus()) {
            canvas.save()
            val offset = squareSize / 4
            // X position of the middle of the first empty slot, whose index is textLength.
            val cursorStartX = (squareSize + spacing) * textLength + (squareSize / 2)
            val cursorStartY = offset.toFloat()
            val cursorStopX = cursorStartX
            val cursorStopY = squareSize.toFloat() - offset
            canvas.drawLine(
                cursorStartX,
                cursorStartY,
                cursorStopX,
                cursorStopY,
                cursorPaint
            )
            canvas.restore()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Records the length before the edit.
        textLength = text?.length ?: 0
        postInvalidate()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textLength = s?.length ?: 0
        postInvalidate()
        // Passes each raw change to the listener before afterTextChanged does any trimming.
        onCodeChangeListener?.onCodeChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        textLength = text?.length ?: 0
        postInvalidate()
        // Completion fires only for an exact match. Trimming longer input triggers the watcher
        // again, and that second pass sees exactly `figures` characters and reports completion.
        if (textLength == figures) {
            onCodeChangeListener?.onCodeCompleted(text)
        } else if(textLength > figures) {
            text?.delete(figures, textLength)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            // Keeps the caret at the end, so edits only append or delete from the end and the slot
            // order stays consistent.
            setSelection(text?.length ?: 0)
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            // Returning false without calling super skips the default touch handling. The rest of
            // the gesture is not delivered to this view.
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces any earlier listener. Only one listener is held.
     */
    fun setOnCodeChangeListener(l: CodeChangeListener) {
        onCodeChangeListener = l
    }

}
