package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Color
import com.zomato.ui.atomiclib.data.ColorData
import kotlin.math.roundToInt

/**
 * Resolves the palette colours of the design system. A ColorData names a palette [ColorData.type]
 * ("red", "grey", ...) and a tint ("050" to "900"); tints below 500 are lighter and above are
 * darker versions of the palette's 500 colour. A type that starts with '#' is a hex colour.
 */
object ColorUtils {

    private val PALETTE: Map<String, Int> = mapOf(
        "red" to 0xFFEF4F5F.toInt(),
        "grey" to 0xFF9C9C9C.toInt(),
        "gray" to 0xFF9C9C9C.toInt(),
        "green" to 0xFF24963F.toInt(),
        "blue" to 0xFF256FEF.toInt(),
        "yellow" to 0xFFF3C117.toInt(),
        "orange" to 0xFFF07D1A.toInt(),
        "purple" to 0xFF9A4BD6.toInt(),
        "pink" to 0xFFE03D87.toInt(),
        "teal" to 0xFF1BA29A.toInt(),
        "indigo" to 0xFF5363D7.toInt(),
        "cider" to 0xFFC2793B.toInt(),
        "brown" to 0xFF8A5A44.toInt(),
        "lime" to 0xFF86B817.toInt(),
        "sky" to 0xFF2AA1DC.toInt(),
        "black" to Color.BLACK,
        "white" to Color.WHITE
    )

    /** The colour [colorData] names, or null when it names none. */
    fun resolve(context: Context?, colorData: ColorData?): Int? {
        colorData ?: return null
        val type = colorData.type?.trim()?.lowercase() ?: return null
        val base: Int = if (type.startsWith("#")) {
            try { Color.parseColor(type) } catch (e: IllegalArgumentException) { return null }
        } else {
            val paletteColor = PALETTE[type] ?: return null
            shade(paletteColor, type, colorData.tint)
        }
        val alpha = colorData.transparency ?: colorData.alpha
        return if (alpha != null) withAlpha(base, alpha.toFloat()) else base
    }

    /** The palette colour for [type] at [tint]; black and white keep their colour at every tint. */
    fun shade(paletteColor: Int, type: String, tint: String?): Int {
        if (type == "black" || type == "white") return paletteColor
        val step = tint?.toIntOrNull() ?: 500
        return when {
            step < 500 -> mix(paletteColor, Color.WHITE, (500 - step) / 500f * 0.92f)
            step > 500 -> mix(paletteColor, Color.BLACK, (step - 500) / 400f * 0.7f)
            else -> paletteColor
        }
    }

    /** [color] with its alpha set to [alpha] (0 to 1). */
    fun withAlpha(color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun mix(from: Int, to: Int, ratio: Float): Int {
        val r = ratio.coerceIn(0f, 1f)
        fun ch(a: Int, b: Int) = (a + (b - a) * r).roundToInt()
        return Color.argb(
            Color.alpha(from),
            ch(Color.red(from), Color.red(to)),
            ch(Color.green(from), Color.green(to)),
            ch(Color.blue(from), Color.blue(to))
        )
    }
}
