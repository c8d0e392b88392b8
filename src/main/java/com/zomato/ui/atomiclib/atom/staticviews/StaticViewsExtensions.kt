package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer.GlyphWarmer

/** The one glyph warmer all static text and icon views share. */
val GLYPH_WARMER: GlyphWarmer
    get() = DimensionUtils.glyphWarmer

/** Converts [value], given in the TypedValue [unit], to pixels with this context's display metrics. */
fun Context.toPixels(unit: Int, value: Number): Float = DimensionUtils.toPixels(this, unit, value.toFloat())

/** Converts the number written in [value] (e.g. an icon size "24"), in the TypedValue [unit], to pixels; 0 when it is no number. */
fun Context.toPixels(unit: Int, value: String): Float = toPixels(unit, value.toFloatOrNull() ?: 0f)
