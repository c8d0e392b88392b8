/*
 * Fills the view with one colour (white until setZigzagBackgroundColor) and cuts its bottom edge
 * into teeth 8dp wide and 4dp deep. Each onDraw rebuilds the one shared path from the current
 * size, so a colour change needs only invalidate.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose background is filled with one colour and whose bottom edge is cut into a
 * zigzag (like a torn receipt). The teeth are [toothWidth] wide and [toothHeight] deep.
 */
open class ZigzagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val toothWidth = 8 * density
    private val toothHeight = 4 * density
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    init {
        // FrameLayout skips onDraw by default, so without this the zigzag is never drawn.
        setWillNotDraw(false)
    }

    fun setZigzagBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // A view with zero width or height draws no shape.
        if (viewWidth > 0f && viewHeight > 0f) {
            // The body is solid down to here, and the teeth hang from it to the view's bottom.
            val bottom = viewHeight - toothHeight
            path.reset()
            path.moveTo(0f, 0f)
            path.lineTo(viewWidth, 0f)
            path.lineTo(viewWidth, bottom)
            var x = viewWidth
            var down = true
            // Walks left half a tooth per step, alternating tip and notch; at width 20px and
            // density 1: 16 tip, 12 notch, 8 tip, 4 notch, 0 tip.
            while (x > 0f) {
                x = (x - toothWidth / 2).coerceAtLeast(0f)
                path.lineTo(x, if (down) viewHeight else bottom)
                down = !down
            }
            path.lineTo(0f, bottom)
            path.close()
            canvas.drawPath(path, paint)
        }
        super.onDraw(canvas)
    }
}
