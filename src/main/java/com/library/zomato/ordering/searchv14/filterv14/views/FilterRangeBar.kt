package com.library.zomato.ordering.searchv14.filterv14.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The slider of a filter sheet's range section: a line with [setPitstopCount] stops (numbered from 1)
 * and either one thumb (single mode: [setSelectedPitstop], [setSingleRangeListener]) or two
 * (range mode: [setRangeValues] / [setThumbIndices], [setRangeListener]). Stops may carry labels
 * under the line ([pitstopLabels]) and labels above the thumbs ([bubbleLabels]); the selected part
 * of the line takes the colour [rangeColor] gives the end stop, [thumbColor] otherwise. The thumbs
 * snap to stops; in range mode the range spans at least [setMinRestrictedValue] stops. The
 * listener hears every change as (start stop, end stop), both the selected stop in single mode.
 */
class FilterRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface RangeListener {
        fun onRangeChanged(startIndex: Int, endIndex: Int)
    }

    private val density = context.resources.displayMetrics.density

    private var stopCount: Int = 2
    var realStartValue: Int = 1
        private set
    var realEndValue: Int = 2
        private set
    private var minRestrictedValue: Int = 1
    private var rangeListener: RangeListener? = null

    /** Draws the stops; the three names are the ones the range sections use. */
    var showPitstops: Boolean = true
    var pitstopsEnabled: Boolean
        get() = showPitstops
        set(value) { showPitstops = value }
    var drawPitstops: Boolean
        get() = showPitstops
        set(value) { showPitstops = value }

    /** Draws labels above the thumbs. */
    var showBubbleLabels: Boolean = false
    var labelsEnabled: Boolean
        get() = showBubbleLabels
        set(value) { showBubbleLabels = value }
    var pointerLabel: Boolean
        get() = showBubbleLabels
        set(value) { showBubbleLabels = value }

    /** Two thumbs when true, one when false. */
    var rangeModeEnabled: Boolean = true
    /** Labels above the thumbs in range mode, by stop; null uses [bubbleLabels]. */
    var rangeLabels: Map<Int, String?>? = null
    var bubbleLabels: Map<Int, String?>? = null
    /** Rounded line ends. */
    var round: Boolean = true
    /** Width of the outline drawn around the thumbs; null draws none. */
    var offsetStrokeWidth: Float? = null
    var pitstopTextSize: Int = (12 * density).toInt()

    @set:JvmName("updateLineThickness")
    var lineThickness: Int = (4 * density).toInt()
    @set:JvmName("updateThumbSize")
    var thumbSize: Int = (20 * density).toInt()
    @set:JvmName("updateThumbColor")
    var thumbColor: Int = Color.RED
    @set:JvmName("updateDisabledLineColor")
    var disabledLineColor: Int = Color.LTGRAY
    @set:JvmName("updateTypeFace")
    var typeFace: Typeface? = null
    @set:JvmName("updatePitstopLabels")
    var pitstopLabels: Map<Int, String?>? = null
    @set:JvmName("updateRangeColor")
    var rangeColor: Map<Int, Int?>? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setLineThickness(value: Int) { lineThickness = value }
    fun setThumbSize(value: Int) { thumbSize = value }
    fun setThumbColor(value: Int) { thumbColor = value }
    fun setDisabledLineColor(value: Int) { disabledLineColor = value }
    fun setTypeFace(value: Typeface?) { typeFace = value }
    fun setPitstopLabels(labels: Map<Int, String?>?) { pitstopLabels = labels; invalidate() }
    fun setRangeColor(colors: Map<Int, Int?>?) { rangeColor = colors; invalidate() }

    fun setPitstopCount(count: Int) {
        stopCount = max(2, count)
        realStartValue = realStartValue.coerceIn(1, stopCount)
        realEndValue = realEndValue.coerceIn(realStartValue, stopCount)
        invalidate()
    }

    fun setTickCount(count: Int) = setPitstopCount(count)

    fun setMinRestrictedValue(value: Int) {
        minRestrictedValue = value
    }

    /** Single mode with the thumb on [index]. */
    fun setSelectedPitstop(index: Int) {
        rangeModeEnabled = false
        val stop = index.coerceIn(1, stopCount)
        realStartValue = stop
        realEndValue = stop
        invalidate()
    }

    /** Range mode with the thumbs on [start] and [end]. */
    fun setRangeValues(start: Int, end: Int) {
        rangeModeEnabled = true
        realEndValue = end.coerceIn(min(minSpan(), stopCount), stopCount)
        realStartValue = start.coerceIn(1, max(1, realEndValue - minSpan() + 1))
        invalidate()
    }

    fun setThumbIndices(start: Int, end: Int) = setRangeValues(start, end)

    fun setRangeListener(listener: RangeListener?) {
        rangeListener = listener
    }

    fun setSingleRangeListener(listener: RangeListener?) {
        rangeModeEnabled = false
        rangeListener = listener
    }

    /** Back to one full range over two stops, with no labels, colours or listener. */
    fun reset() {
        stopCount = 2
        realStartValue = 1
        realEndValue = 2
        minRestrictedValue = 1
        rangeModeEnabled = true
        rangeLabels = null
        bubbleLabels = null
        pitstopLabels = null
        rangeColor = null
        rangeListener = null
        invalidate()
    }

    fun resetState() = reset()

    private fun stopX(stop: Int): Float {
        val left = paddingLeft + thumbSize / 2f
        val right = width - paddingRight - thumbSize / 2f
        return left + (right - left) * (stop - 1) / (stopCount - 1).toFloat()
    }

    private fun nearestStop(x: Float): Int {
        var best = 1
        for (stop in 1..stopCount) {
            if (abs(stopX(stop) - x) < abs(stopX(best) - x)) best = stop
        }
        return best
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = paddingTop + paddingBottom + thumbSize + 2 * (pitstopTextSize + (8 * density).toInt())
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + pitstopTextSize + 8 * density + thumbSize / 2f
        linePaint.strokeWidth = lineThickness.toFloat()
        linePaint.strokeCap = if (round) Paint.Cap.ROUND else Paint.Cap.BUTT
        linePaint.style = Paint.Style.STROKE
        linePaint.color = disabledLineColor
        canvas.drawLine(stopX(1), centerY, stopX(stopCount), centerY, linePaint)
        val activeColor = rangeColor?.get(realEndValue) ?: thumbColor
        val startStop = if (rangeModeEnabled) realStartValue else 1
        linePaint.color = activeColor
        canvas.drawLine(stopX(startStop), centerY, stopX(realEndValue), centerY, linePaint)

        textPaint.typeface = typeFace
        textPaint.textSize = pitstopTextSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = Color.DKGRAY
        linePaint.style = Paint.Style.FILL
        for (stop in 1..stopCount) {
            val x = stopX(stop)
            if (showPitstops) {
                linePaint.color = if (stop in startStop..realEndValue) activeColor else disabledLineColor
                canvas.drawCircle(x, centerY, lineThickness.toFloat(), linePaint)
            }
            pitstopLabels?.get(stop)?.let {
                canvas.drawText(it, x, centerY + thumbSize / 2f + 4 * density + pitstopTextSize, textPaint)
            }
        }

        val thumbs = if (rangeModeEnabled) listOf(realStartValue, realEndValue) else listOf(realEndValue)
        val bubbles = if (rangeModeEnabled) rangeLabels ?: bubbleLabels else bubbleLabels
        for (stop in thumbs) {
            val x = stopX(stop)
            linePaint.color = activeColor
            canvas.drawCircle(x, centerY, thumbSize / 2f, linePaint)
            offsetStrokeWidth?.let {
                linePaint.style = Paint.Style.STROKE
                linePaint.strokeWidth = it
                linePaint.color = Color.WHITE
                canvas.drawCircle(x, centerY, thumbSize / 2f, linePaint)
                linePaint.style = Paint.Style.FILL
            }
            if (showBubbleLabels) {
                bubbles?.get(stop)?.let {
                    canvas.drawText(it, x, centerY - thumbSize / 2f - 4 * density, textPaint)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                moveThumbTo(nearestStop(event.x))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** Stops between the thumbs' stops, both counted, in range mode. */
    private fun minSpan(): Int = max(1, minRestrictedValue)

    private fun moveThumbTo(stop: Int) {
        val gap = minSpan() - 1
        var start = realStartValue
        var end = realEndValue
        if (!rangeModeEnabled) {
            start = stop
            end = stop
        } else if (abs(stop - start) < abs(stop - end) || (stop < start)) {
            start = min(stop, end - gap).coerceAtLeast(1)
        } else {
            end = max(stop, start + gap).coerceAtMost(stopCount)
        }
        if (start != realStartValue || end != realEndValue) {
            realStartValue = start
            realEndValue = end
            invalidate()
            rangeListener?.onRangeChanged(start, end)
        }
    }
}
