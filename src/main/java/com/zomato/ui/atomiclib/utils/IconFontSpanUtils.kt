package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/** Puts icon-font glyphs into text in place of "$" placeholders. */
object IconFontSpanUtils {

    private const val PLACEHOLDER = '$'

    /**
     * Replaces the i-th "$" of [text] with the glyph of icon code [icons] i, drawn in the icon
     * font, in colour [colors] i and at size [sizes] i (pixels) when those are given, else at
     * [textSize] (or the size of text type [textViewType] when [textSize] is not positive).
     * Placeholders past the last icon, or whose icon is missing, are removed. [isBold] bolds the
     * glyphs.
     */
    @JvmStatic
    fun replaceIcons(
        context: Context?,
        text: CharSequence,
        icons: Array<out String?>,
        colors: IntArray?,
        sizes: FloatArray?,
        isBold: Boolean,
        textSize: Float,
        textViewType: Int
    ): CharSequence {
        val builder = SpannableStringBuilder(text)
        val defaultSize = if (textSize > 0f) {
            textSize
        } else {
            val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ZTextData.sizeForType(textViewType), metrics)
        }
        var iconIndex = 0
        var position = 0
        while (position < builder.length) {
            if (builder[position] != PLACEHOLDER) {
                position++
                continue
            }
            val glyph = ZIconFontTextView.glyphFor(icons.getOrNull(iconIndex))
            if (glyph == null) {
                builder.delete(position, position + 1)
            } else {
                builder.replace(position, position + 1, glyph)
                val end = position + glyph.length
                builder.setSpan(IconTypefaceSpan(FontWrapper.getTypeface(FontWrapper.Fonts.IconFont)), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                colors?.getOrNull(iconIndex)?.let {
                    builder.setSpan(ForegroundColorSpan(it), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val size = sizes?.getOrNull(iconIndex) ?: defaultSize
                builder.setSpan(AbsoluteSizeSpan(size.toInt()), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isBold) builder.setSpan(StyleSpan(Typeface.BOLD), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                position = end
            }
            iconIndex++
        }
        return builder
    }

    /** Draws its text in [typeface]. */
    private class IconTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) = apply(paint)
        override fun updateMeasureState(paint: TextPaint) = apply(paint)

        private fun apply(paint: Paint) {
            paint.typeface = typeface
        }
    }
}
