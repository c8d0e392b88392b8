/*
 * Draws one star as a path, then draws a clipped copy of it in the fill colour so part of the star
 * can appear filled. The path is rebuilt on every size change. The colour setters and
 * updateProgress only invalidate. onDraw reads the clamped copy of progress, so assigning progress
 * alone changes nothing on screen.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * One star of a rating row. The star is drawn in the default colour and, from its start edge,
 * the fraction [progress] (0.0 to 1.0) of its width in the filled colour. Setting [progress] takes
 * effect on [updateProgress].
 */
class RatingItemV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The value callers set; drawing ignores it until updateProgress copies it.
     */
    var progress: Double = 0.0

    private var shownProgress = 0.0
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val starPath = Path()
    private val starBounds = RectF()

    fun setFilledColor(color: Int) {
        filledPaint.color = color
        invalidate()
    }

    fun setDefaultColor(color: Int) {
        defaultPaint.color = color
        invalidate()
    }

    /** Redraws the star with the current [progress], kept within 0..1. */
    fun updateProgress() {
        // Clamping makes 1.7 draw a full star and -0.2 an empty one.
        shownProgress = progress.coerceIn(0.0, 1.0)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The star fits the content box, so padding shrinks it; the path stays empty until the
        // view is first sized.
        buildStar(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom)
    }

    /** A five-pointed star filling the content box, point up. */
    private fun buildStar(width: Int, height: Int) {
        starPath.reset()
        // Outer radius is half the shorter side: a 24 by 30 box gives 12, and the inner points sit
        // at 5.4.
        val outer = min(width, height) / 2f
        if (outer <= 0f) return
        val inner = outer * INNER_RATIO
        val cx = paddingLeft + width / 2f
        val cy = paddingTop + height / 2f
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) outer else inner
            // Ten vertices 36 degrees apart alternate outer and inner radius; starting at -90
            // degrees puts the first outer point straight up, since screen y grows downward.
            val angle = Math.toRadians(-90.0 + i * 36.0)
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (i == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(starPath, defaultPaint)
        if (shownProgress <= 0.0) return
        starPath.computeBounds(starBounds, true)
        // Bounds 24 wide with progress 0.5 give 12 px of fill.
        val fillWidth = (starBounds.width() * shownProgress).toFloat()
        canvas.save()
        // In right-to-left layout the fill grows from the right edge; the clip spans the full view
        // height.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            canvas.clipRect(starBounds.right - fillWidth, 0f, starBounds.right, height.toFloat())
        } else {
            canvas.clipRect(starBounds.left, 0f, starBounds.left + fillWidth, height.toFloat())
        }
        canvas.drawPath(starPath, filledPaint)
        canvas.restore()
    }

    private companion object {
        const val INNER_RATIO = 0.45f
    }
}
