/*
 * Draws a filled triangle that spans the drawable's whole bounds, with its tip at the middle of
 * one edge and its base along the opposite edge. The path is rebuilt only when the bounds change,
 * so draw just fills it with the paint. Any direction outside 1 to 3 draws the downward shape.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The small triangle of a tooltip that points at its anchor, filled with [color], filling the bounds.
 * [direction]: 0 points down, 1 up, 2 left, 3 right.
 */
class TooltipArrowDrawable(color: Int, private val direction: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }
    private val path = Path()

    /**
     * Bounds 0,0,20,10 pointing down give corners (0,0), (10,10) and (20,0): the base lies on the
     * top edge and the tip at the bottom centre.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val l = bounds.left.toFloat()
        val t = bounds.top.toFloat()
        val r = bounds.right.toFloat()
        val b = bounds.bottom.toFloat()
        path.reset()
        when (direction) {
            1 -> { path.moveTo(l, b); path.lineTo((l + r) / 2, t); path.lineTo(r, b) }
            2 -> { path.moveTo(r, t); path.lineTo(l, (t + b) / 2); path.lineTo(r, b) }
            3 -> { path.moveTo(l, t); path.lineTo(r, (t + b) / 2); path.lineTo(l, b) }
            else -> { path.moveTo(l, t); path.lineTo((l + r) / 2, b); path.lineTo(r, t) }
        }
        path.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent because the triangle leaves the corners of its bounds transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
