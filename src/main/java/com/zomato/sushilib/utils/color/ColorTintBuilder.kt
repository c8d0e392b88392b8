package com.zomato.sushilib.utils.color

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Resolves a palette colour given by name and tint ("red" and 500) to its colour value, from the
 * colour resource named "sushi_<type>_<tint>" (tint written with three digits, as in 050).
 * [build] gives 0 when no such colour exists.
 */
class ColorTintBuilder(private val context: Context) {

    var colorType: String = ""

    var tint: Int = 500

    /** Same as [tint]. */
    var tintValue: Int
        get() = tint
        set(value) {
            tint = value
        }

    fun build(): Int {
        if (colorType.isEmpty()) return 0
        val name = "sushi_" + colorType.lowercase() + "_" + String.format(Locale.ROOT, "%03d", tint)
        val id = context.resources.getIdentifier(name, "color", context.packageName)
        return if (id != 0) ContextCompat.getColor(context, id) else 0
    }
}
