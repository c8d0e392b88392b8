package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ticket-shaped card background: a rounded rectangle with a semicircular notch cut into each
 * side at [setScallopPositionPercent] of the height, filled with the background colour and
 * outlined with the border colour.
 */
class ZTicketBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val cornerRadius = 12 * density
    private val scallopRadius = 10 * density
    private var scallopPercent = 50f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.LTGRAY
    }
    private val path = Path()
    private val rect = RectF()

    /** Moves the notches to [percent] (0–100) of the view's height. */
    fun setScallopPositionPercent(percent: Float) {
        scallopPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    fun setBorderColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    override fun setBackgroundColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    /** Fills the ticket with [color]. */
    fun setTicketBackgroundColor(color: Int) = setBackgroundColor(color)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokePaint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        val centerY = height * scallopPercent / 100f
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        val notches = Path().apply {
            addCircle(0f, centerY, scallopRadius, Path.Direction.CW)
            addCircle(width.toFloat(), centerY, scallopRadius, Path.Direction.CW)
        }
        path.op(notches, Path.Op.DIFFERENCE)
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }
}
