/*
 * Keeps one shared GlyphWarmer instance and converts a dimension in a TypedValue unit into pixels
 * using the context's display metrics.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.TypedValue
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer.GlyphWarmer

object DimensionUtils {
  @JvmField
  val glyphWarmer = GlyphWarmer()

  @JvmStatic
  fun toPixels(context: Context, unit: Int, value: Float): Float {
    return TypedValue.applyDimension(
      unit,
      value,
      context.resources.displayMetrics
    )
  }
}
