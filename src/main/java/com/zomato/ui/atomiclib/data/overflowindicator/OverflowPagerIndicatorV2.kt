package com.zomato.ui.atomiclib.data.overflowindicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import kotlin.math.max
import kotlin.math.min

/**
 * Dots for the pages of a ViewPager. At most [MAX_VISIBLE_DOTS] dots show; when there are more
 * pages the row scrolls to keep the selected dot in view and the dots at the edges shrink to say
 * that more pages lie beyond. [scrollAmount] shifts the row by that many pixels. With an
 * [IndicatorConfig] of type [IndicatorConfig.TYPE_PROGRESS] the selected dot is drawn as a pill
 * that fills over the auto-scroll time ([indicatorProgress]).
 */
class OverflowPagerIndicatorV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6f * density
    private val dotSpacing = 6f * density
    private val pillLength = 18f * density

    /** Colour of the dots that are not selected. */
    var indicatorColor: Int = Color.argb(0x66, 0xFF, 0xFF, 0xFF)
        private set
    private var selectedColor: Int = Color.WHITE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var config: IndicatorConfig = IndicatorConfig()
    private var viewPager: ViewPager? = null
    private var pageCount = 0
    private var selectedPage = 0
    private var firstVisibleDot = 0

    /** Extra horizontal shift of the dots in pixels. */
    var scrollAmount: Int = 0

    /** Fills the selected pill from 0 to 1 over the auto-scroll time. */
    val indicatorProgress: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    /** Follows the attached pager's page changes; null when no pager is attached. */
    var pageChangeListener: ViewPager.OnPageChangeListener? = null
        private set

    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        config = indicatorConfig
        indicatorProgress.duration = max(indicatorConfig.autoScrollTime, 0L)
        restartProgress()
        requestLayout()
        invalidate()
    }

    fun setSelectedIndicatorColor(color: Int?) {
        color ?: return
        selectedColor = color
        invalidate()
    }

    fun setDefaultIndicatorColor(color: Int?) {
        color ?: return
        indicatorColor = color
        invalidate()
    }

    /** Shows one dot a page of [pager] and follows its page changes. */
    fun attachToViewPager(pager: ViewPager) {
        detachFromViewPager()
        viewPager = pager
        pageCount = pager.adapter?.count ?: 0
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val newCount = pager.adapter?.count ?: pageCount
                if (newCount != pageCount) requestLayout()
                pageCount = newCount
                setSelectedPage(position, config.type != IndicatorConfig.TYPE_JUMP)
            }
        }
        pageChangeListener = listener
        pager.addOnPageChangeListener(listener)
        setSelectedPage(pager.currentItem, false)
        requestLayout()
    }

    fun attachToPager(pager: ViewPager) = attachToViewPager(pager)

    /** Stops following the pager attached last, if any. */
    fun detachFromViewPager() {
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageChangeListener = null
        viewPager = null
        indicatorProgress.cancel()
    }

    fun detachFromPager() = detachFromViewPager()

    /**
     * Marks [page] selected (pages past the count wrap, for looping pagers) and scrolls the row so
     * it is in view. [animate] only restarts the progress fill; dots move at once.
     */
    fun setSelectedPage(page: Int, animate: Boolean) {
        selectedPage = if (pageCount > 0) ((page % pageCount) + pageCount) % pageCount else 0
        val visible = min(pageCount, MAX_VISIBLE_DOTS)
        if (selectedPage < firstVisibleDot + 1) firstVisibleDot = max(selectedPage - 1, 0)
        if (selectedPage > firstVisibleDot + visible - 2) firstVisibleDot = selectedPage - visible + 2
        firstVisibleDot = firstVisibleDot.coerceIn(0, max(pageCount - visible, 0))
        if (animate) restartProgress() else if (config.type == IndicatorConfig.TYPE_PROGRESS) indicatorProgress.end()
        invalidate()
    }

    private fun restartProgress() {
        indicatorProgress.cancel()
        if (config.type == IndicatorConfig.TYPE_PROGRESS && config.autoScrollTime > 0 && viewPager != null) {
            indicatorProgress.start()
        }
    }

    private fun selectedLength() = if (config.type == IndicatorConfig.TYPE_PROGRESS) pillLength else dotSize

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val visible = min(pageCount, MAX_VISIBLE_DOTS)
        val width = if (visible == 0) 0f else (visible - 1) * (dotSize + dotSpacing) + selectedLength()
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val visible = min(pageCount, MAX_VISIBLE_DOTS)
        if (visible <= 1) return
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        var x = paddingLeft.toFloat() + scrollAmount
        for (i in firstVisibleDot until firstVisibleDot + visible) {
            val atEdge = pageCount > MAX_VISIBLE_DOTS &&
                ((i == firstVisibleDot && i > 0) || (i == firstVisibleDot + visible - 1 && i < pageCount - 1))
            val size = if (atEdge) dotSize * EDGE_DOT_SCALE else dotSize
            val length = if (i == selectedPage) selectedLength() else size
            val radius = size / 2f
            // A shrunk edge dot stays centred in the slot of a full dot.
            val left = if (i == selectedPage) x else x + (dotSize - size) / 2f
            rect.set(left, centerY - radius, left + length, centerY + radius)
            if (i == selectedPage && config.type == IndicatorConfig.TYPE_PROGRESS) {
                paint.color = indicatorColor
                canvas.drawRoundRect(rect, radius, radius, paint)
                val filled = RectF(rect.left, rect.top, rect.left + length * (indicatorProgress.animatedValue as Float), rect.bottom)
                paint.color = selectedColor
                canvas.drawRoundRect(filled, radius, radius, paint)
            } else {
                paint.color = if (i == selectedPage) selectedColor else indicatorColor
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
            x += (if (i == selectedPage) selectedLength() else dotSize) + dotSpacing
        }
    }

    override fun onDetachedFromWindow() {
        indicatorProgress.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_VISIBLE_DOTS = 5
        private const val EDGE_DOT_SCALE = 0.6f
    }
}
