/*
 * Paints one line of text with its own Paint and keeps the drawable's bounds matched to that text.
 * Changing the text or its size measures again and resets the bounds. Changing the colour, alpha
 * or filter only redraws. Builder wraps a new instance and returns that same instance from build.
 */
package com.zomato.sushilib.atoms.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/** Draws a line of text (an icon-font glyph, usually) as a drawable sized to the text. */
class TextDrawable(context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        // The default is 14 sp, turned into pixels with the scaled density, while setTextSize
        // takes raw pixels.
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }
    private val textBounds = Rect()
    private var text: String = ""

    fun setText(text: String?) {
        this.text = text ?: ""
        measure()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setTextSize(size: Int) {
        paint.textSize = size.toFloat()
        measure()
    }

    private fun measure() {
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Bounds are set back to the intrinsic size from the origin, so a text or size change
        // replaces any bounds a host set.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = ceil(paint.measureText(text)).toInt()

    override fun getIntrinsicHeight(): Int = ceil(paint.fontMetrics.let { it.descent - it.ascent }).toInt()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Ascent is negative, so subtracting half of descent plus ascent puts the baseline where
        // the glyphs sit centred on the bounds' vertical middle.
        val baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, bounds.left.toFloat(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Builds a [TextDrawable]; [drawable] is the one being built. */
    class Builder(context: Context) {
        val drawable = TextDrawable(context)

        fun setText(text: String?): Builder {
            drawable.setText(text)
            return this
        }

        fun setTextSize(size: Int): Builder {
            drawable.setTextSize(size)
            return this
        }

        fun build(): TextDrawable = drawable
    }
}
