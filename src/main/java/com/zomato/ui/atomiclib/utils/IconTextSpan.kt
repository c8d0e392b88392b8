package com.zomato.ui.atomiclib.utils

import android.content.Context

/** Builds text with icon-font glyphs in place of "$" placeholders. */
object IconTextSpan {
    /** See [IconSpanUtils.buildSpannedText]. */
    @JvmStatic
    fun buildIconText(
        context: Context?,
        text: CharSequence,
        icons: Array<out String?>,
        colors: IntArray?,
        sizes: FloatArray?,
        isBold: Boolean,
        textSize: Float,
        color: Int
    ): CharSequence = IconSpanUtils.buildSpannedText(context, text, icons, colors, sizes, isBold, textSize, color)
}
