package com.pelvidex.lighthouse.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.weltevik.lighthouse.R

/**
 * A row of dots, one per page of the pager it is attached to, the current page's dot in the main
 * colour.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var count = 0
    private var selected = 0
    private val dot = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun attachToPager(pager: ViewPager2) {
        count = pager.adapter?.itemCount ?: 0
        selected = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                count = pager.adapter?.itemCount ?: 0
                selected = position
                invalidate()
            }
        })
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize((dot * 2 * count).toInt(), widthMeasureSpec), resolveSize(dot.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val start = (width - dot * 2 * count) / 2 + dot
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == selected) R.color.main_color else R.color.BF5)
            canvas.drawCircle(start + i * dot * 2, height / 2f, dot / 2, paint)
        }
    }
}
