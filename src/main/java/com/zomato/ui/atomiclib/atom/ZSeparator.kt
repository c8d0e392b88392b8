package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R

/**
 * A thin separator line. Its colour is the view's background; [setSeparatorColor] sets it.
 */
open class ZSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val lineHeight = (1 * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    init {
        setBackgroundColor(0xFFE8E8E8.toInt())
    }

    private var separatorType = TYPE_LINE
    private var separatorColor = 0xFFE8E8E8.toInt()
    private val dashPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.STROKE
        pathEffect = android.graphics.DashPathEffect(floatArrayOf(8 * context.resources.displayMetrics.density, 4 * context.resources.displayMetrics.density), 0f)
    }

    fun setSeparatorColor(color: Int) {
        separatorColor = color
        if (separatorType == TYPE_DASHED) {
            background = null
            invalidate()
        } else {
            setBackgroundColor(color)
        }
    }

    /** Sets the kind of line: TYPE_LINE, TYPE_DASHED or TYPE_THICK. */
    fun setZSeparatorType(type: Int) {
        separatorType = type
        setSeparatorColor(separatorColor)
        requestLayout()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        if (separatorType == TYPE_DASHED) {
            dashPaint.color = separatorColor
            dashPaint.strokeWidth = height.toFloat()
            val y = height / 2f
            canvas.drawLine(0f, y, width.toFloat(), y, dashPaint)
        }
    }

    companion object {
        const val TYPE_LINE = 0
        const val TYPE_DASHED = 4
        const val TYPE_THICK = 5
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else if (separatorType == TYPE_THICK) lineHeight * 8 else lineHeight
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    /** Null until [setBothSideIntented] is called; the margins from the layout stay until then. */
    private var bothSideIndented: Boolean? = null

    /**
     * Indents the line by the page side spacing at both its start and its end (as margins), or
     * lets it run edge to edge. Applied again whenever the layout params change.
     */
    fun setBothSideIntented(indented: Boolean) {
        bothSideIndented = indented
        layoutParams?.let { layoutParams = it }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        val indented = bothSideIndented
        if (indented != null) (params as? ViewGroup.MarginLayoutParams)?.let {
            val side = if (indented) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0
            it.marginStart = side
            it.marginEnd = side
        }
        super.setLayoutParams(params)
    }
}
