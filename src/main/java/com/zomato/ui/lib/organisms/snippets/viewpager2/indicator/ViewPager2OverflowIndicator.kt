package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max
import kotlin.math.min

/**
 * Page dots for a [ViewPager2] that never shows more than [maxVisibleDots] at a time: with more
 * pages, the row of dots scrolls horizontally by [scrollAmount] px so the selected dot stays in
 * view. The view's background can be tinted with [indicatorColor].
 */
class ViewPager2OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Colour of the indicator's pill background. */
    var indicatorColor: Int = Color.parseColor("#66000000")

    /** Colour of the dots that are not selected. */
    var dotColor: Int = Color.parseColor("#80FFFFFF")

    /** Colour of the selected dot. */
    var selectedDotColor: Int = Color.WHITE

    /** How many dots fit in the view at once. */
    var maxVisibleDots: Int = 5

    /** Horizontal offset (px) of the row of dots; set while animating the row. */
    var scrollAmount: Int = 0

    var pageCount: Int = 0
        private set

    var selectedPosition: Int = 0
        private set

    private val density = resources.displayMetrics.density
    private val dotRadius = 3 * density
    private val dotSpacing = 10 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setSelected(position)
        }
    }

    /** Follows [viewPager]: its page count now and its selected page from now on. */
    fun attachTo(viewPager: ViewPager2) {
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        viewPager.registerOnPageChangeCallback(pageCallback)
        setPageCount(viewPager.adapter?.itemCount ?: 0)
        setSelected(viewPager.currentItem)
    }

    fun setPageCount(count: Int) {
        pageCount = max(0, count)
        selectedPosition = min(selectedPosition, max(0, pageCount - 1))
        visibility = if (pageCount > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    /** Selects the dot of page [position] and scrolls the row so it is visible. */
    fun setSelected(position: Int) {
        if (pageCount == 0) return
        selectedPosition = position.coerceIn(0, pageCount - 1)
        val firstVisible = (selectedPosition - maxVisibleDots / 2).coerceIn(0, max(0, pageCount - maxVisibleDots))
        scrollAmount = (firstVisible * dotSpacing).toInt()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val visible = min(pageCount, maxVisibleDots)
        val width = (visible * dotSpacing + dotSpacing).toInt() + paddingLeft + paddingRight
        val height = (dotRadius * 2 + dotSpacing).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 1) return
        val cy = height / 2f
        val startX = paddingLeft + dotSpacing - scrollAmount
        canvas.save()
        canvas.clipRect(paddingLeft.toFloat(), 0f, (width - paddingRight).toFloat(), height.toFloat())
        for (i in 0 until pageCount) {
            val cx = startX + i * dotSpacing
            if (cx < -dotSpacing || cx > width + dotSpacing) continue
            paint.color = if (i == selectedPosition) selectedDotColor else dotColor
            canvas.drawCircle(cx, cy, if (i == selectedPosition) dotRadius * 1.3f else dotRadius, paint)
        }
        canvas.restore()
    }
}
