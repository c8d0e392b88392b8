package com.zomato.ui.atomiclib.utils

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.widget.TextView

/**
 * Draws the title part of a text in [color] at [textSize] pixels, in the typeface of [target]
 * (the view whose font the title takes; null keeps the paint's own).
 */
class TitleSpan(private val target: TextView?, private val color: Int?, private val textSize: Float?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        apply(paint)
        color?.let { paint.color = it }
    }

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        target?.typeface?.let { paint.typeface = it }
        textSize?.takeIf { it > 0f }?.let { paint.textSize = it }
    }
}
