package com.zomato.ui.atomiclib.utils

import android.content.Context

/** Puts icon-font glyphs into text in place of "$" placeholders (see [IconFontSpanUtils]). */
object IconSpanUtils {
    /**
     * Replaces the "$" placeholders of [text] with the glyphs [icons], in [colors] (else [color],
     * when it is not -1) and at [sizes] (else [textSize] pixels); [isBold] bolds them.
     */
    @JvmStatic
    fun buildSpannedText(
        context: Context?,
        text: CharSequence,
        icons: Array<out String?>,
        colors: IntArray?,
        sizes: FloatArray?,
        isBold: Boolean,
        textSize: Float,
        color: Int
    ): CharSequence = IconFontSpanUtils.replaceIcons(context, text, icons, colorsOrDefault(icons, colors, color), sizes, isBold, textSize, 0)

    /** As [buildSpannedText]. */
    @JvmStatic
    fun getIconText(
        context: Context?,
        text: CharSequence,
        icons: Array<out String?>,
        colors: IntArray?,
        sizes: FloatArray?,
        isBold: Boolean,
        textSize: Float,
        color: Int
    ): CharSequence = buildSpannedText(context, text, icons, colors, sizes, isBold, textSize, color)

    internal fun colorsOrDefault(icons: Array<out String?>, colors: IntArray?, color: Int): IntArray? =
        colors ?: if (color != -1) IntArray(icons.size) { color } else null
}
