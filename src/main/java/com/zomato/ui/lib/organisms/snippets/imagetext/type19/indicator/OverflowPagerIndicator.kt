package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R

/**
 * Dots under a pager, one a page, the current one in the selected colour. [spaceTwo] is the gap
 * between dots, which callers animate.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var spaceTwo: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private var count = 0
    private var selected = 0
    private val dotRadius = resources.getDimension(R.dimen.sushi_spacing_pico)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedColor = ContextCompat.getColor(context, R.color.sushi_grey_800)
    private val defaultColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    /** Back to the first page. */
    fun reset() {
        selected = 0
        invalidate()
    }

    /** Shows [position] as the current page of [viewPager]. */
    fun updateIndicator(position: Int, viewPager: ViewPager) {
        count = viewPager.adapter?.count ?: 0
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = dotRadius * 2 + spaceTwo
        var x = dotRadius
        for (i in 0 until count) {
            paint.color = if (i == selected) selectedColor else defaultColor
            canvas.drawCircle(x, height / 2f, dotRadius, paint)
            x += step
        }
    }
}
