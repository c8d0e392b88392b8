package com.zomato.ui.android.zViewPager.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig

/**
 * A row of dots for the pages of a ViewPager: the selected page's dot in
 * [selectedIndicatorColor], the others in [defaultIndicatorColor]. [animatedOffset] shifts the
 * selected dot sideways (in pixels) while an animation moves it to the next page.
 */
open class CircularFlowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 6 * resources.displayMetrics.density

    var selectedIndicatorColor: Int = Color.BLACK
    var defaultIndicatorColor: Int = Color.LTGRAY

    /** How the dots are drawn and how often the pager they follow advances on its own. */
    var indicatorConfig: IndicatorConfig = IndicatorConfig()
        set(value) {
            field = value
            invalidate()
        }
    var animatedOffset: Int = 0

    private var count: Int = 0
    private var selected: Int = 0

    /** The pager whose pages are shown, once set up. */
    var pager: ViewPager? = null
        private set

    /** Keeps the selected dot in step with the pager. */
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selected = if (count > 0) position % count else 0
            animatedOffset = 0
            invalidate()
        }
    }

    /** The listener the indicator added to its pager. */
    val attachedPageChangeCallback: ViewPager.OnPageChangeListener
        get() = pageChangeListener

    /** Shows [count] dots for [viewPager]'s pages (a looping pager may have more pages). */
    fun setupWithViewPager(count: Int, viewPager: ViewPager?) {
        this.count = count
        pager?.removeOnPageChangeListener(pageChangeListener)
        pager = viewPager
        viewPager?.addOnPageChangeListener(pageChangeListener)
        selected = if (count > 0) (viewPager?.currentItem ?: 0) % count else 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * radius * 2 + (count - 1).coerceAtLeast(0) * gap + paddingLeft + paddingRight).toInt()
        val height = (radius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radius
        for (i in 0 until count) {
            val cx = paddingLeft + radius + i * (radius * 2 + gap)
            paint.color = defaultIndicatorColor
            canvas.drawCircle(cx, cy, radius, paint)
        }
        if (count > 0) {
            paint.color = selectedIndicatorColor
            val cx = paddingLeft + radius + selected * (radius * 2 + gap) + animatedOffset
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}
