/*
 * Wraps StaticLayout.Builder so a static text view can build its layout in one call from its
 * cached settings; the object keeps no state between calls.
 */
package com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/** Builds the multi-line static layouts of the static text views. */
object TextLayoutFactory {

    /**
     * Builds a layout of text from index 0 up to end; line spacing uses only spacingMult with zero
     * extra pixels, and ellipsizing measures against ellipsizedWidth rather than width.
     */
    @JvmStatic
    fun make(
        text: CharSequence,
        end: Int,
        paint: TextPaint,
        width: Int,
        alignment: Layout.Alignment,
        spacingMult: Float,
        includePadding: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int,
        maxLines: Int,
        textDirection: TextDirectionHeuristic,
        useFallbackLineSpacing: Boolean
    ): Layout = StaticLayout.Builder.obtain(text, 0, end, paint, width)
        .setAlignment(alignment)
        .setLineSpacing(0f, spacingMult)
        .setIncludePad(includePadding)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(ellipsizedWidth)
        .setMaxLines(maxLines)
        .setTextDirection(textDirection)
        .setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
        .build()
}
