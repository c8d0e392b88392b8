package com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.LruCache
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer.GlyphWarmer

/**
 * The settings a static text view builds its text layout from, with the last layout built from
 * them. Layouts are also kept in a shared cache keyed by the hash of [params].
 */
class CachedLayout {

    /** What a text layout is built from. */
    class Params {
        var paint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        var width: Int = 0
        var measureMode: Int = 0
        var text: CharSequence = ""
        var allowEmptyText: Boolean = false
        var maxLines: Int = Int.MAX_VALUE
        var ellipsize: TextUtils.TruncateAt? = null
        var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var includePadding: Boolean = true
        var lineSpacingMultiplier: Float = 1f

        /** Extra line spacing; [Float.MAX_VALUE] means none was set. */
        var lineSpacingAdd: Float = Float.MAX_VALUE
        var textDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
        var useFallbackLineSpacing: Boolean = false

        /** True once a layout was built with [paint]; the next paint change then works on a copy. */
        var layoutBuilt: Boolean = false
        var stale: Boolean = false

        val spacingMult: Float
            get() = lineSpacingMultiplier

        /** Called before [paint] is changed, so layouts already built keep their own paint. */
        fun markChanged() {
            if (layoutBuilt) {
                paint = TextPaint(paint)
                layoutBuilt = false
            }
        }

        override fun hashCode(): Int {
            var result = paint.color
            result = 31 * result + paint.textSize.toBits()
            result = 31 * result + (paint.typeface?.hashCode() ?: 0)
            result = 31 * result + paint.letterSpacing.toBits()
            result = 31 * result + (paint.shader?.hashCode() ?: 0)
            result = 31 * result + width
            result = 31 * result + measureMode
            result = 31 * result + text.hashCode()
            result = 31 * result + maxLines
            result = 31 * result + (ellipsize?.hashCode() ?: 0)
            result = 31 * result + alignment.hashCode()
            result = 31 * result + includePadding.hashCode()
            result = 31 * result + lineSpacingMultiplier.toBits()
            result = 31 * result + lineSpacingAdd.toBits()
            result = 31 * result + textDirection.hashCode()
            result = 31 * result + useFallbackLineSpacing.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean = this === other
    }

    val params = Params()

    /** The layout last built from [params]; cleared whenever a setting changes. */
    var savedLayout: Layout? = null

    var cacheLayout: Boolean = true

    /** 1 when [maxWidth] counts lines, otherwise pixels. */
    var maxWidthMode: Int = 0
    var maxWidth: Int = Int.MAX_VALUE

    /** 1 when the minimum width counts lines, otherwise pixels. */
    var minWidthMode: Int = 0

    var glyphWarmer: GlyphWarmer? = null

    /** When set, each new layout is drawn once through [layoutWarmer] to warm its glyphs. */
    var ready: Boolean = false

    val warmText: Boolean
        get() = ready

    val layoutWarmer: GlyphWarmer?
        get() = glyphWarmer

    fun setText(text: CharSequence?) {
        val value = text ?: ""
        if (value != params.text) {
            params.text = value
            savedLayout = null
        }
    }

    /** Sets the text size in pixels. */
    fun setSize(size: Int) {
        if (params.paint.textSize != size.toFloat()) {
            params.markChanged()
            params.paint.textSize = size.toFloat()
            savedLayout = null
        }
    }

    companion object {
        /** Layouts shared by all views, keyed by the hash of the params they were built from. */
        val layoutCache: LruCache<Int, Layout> = LruCache(100)
    }
}
