package com.calvizo.calvizoCommonsKit.utils

import android.graphics.Color
import com.zomato.ui.atomiclib.data.ColorData

/** Turns the hex colours the quick-delivery server sends ("#RRGGBB") into [ColorData]. */
object ColorDataUtils {

    /** A colour given by its hex code, or null when [hex] is not a valid colour. */
    @JvmStatic
    fun fromHex(hex: String): ColorData? {
        val code = hex.trim()
        if (!code.startsWith("#")) return null
        return try {
            Color.parseColor(code)
            ColorData(type = code)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The text colour of a tag given by its hex code, or null when it is not a valid colour. */
    @JvmStatic
    fun toZTextColorData(hex: String): ColorData? = fromHex(hex)
}
