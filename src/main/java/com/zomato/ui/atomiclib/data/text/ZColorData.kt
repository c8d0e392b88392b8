package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ColorUtils
import java.io.Serializable

/**
 * A colour ready to be drawn: the server's [colorData], else the fallback colour resource
 * [defaultColorRes] or theme attribute [defaultColorAttr].
 */
class ZColorData(
    val colorData: ColorData? = null,
    val defaultColorRes: Int = 0,
    val defaultColorAttr: Int = 0
) : Serializable {

    fun getColor(context: Context): Int {
        ColorUtils.resolve(context, colorData)?.let { return it }
        if (defaultColorRes != 0) return ContextCompat.getColor(context, defaultColorRes)
        if (defaultColorAttr != 0) {
            val value = TypedValue()
            if (context.theme.resolveAttribute(defaultColorAttr, value, true)) {
                return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
            }
        }
        return android.graphics.Color.TRANSPARENT
    }

    /** The colour of [colorData], or [defaultColor] (a colour value) when it has none that resolves. */
    fun getColor(context: Context, defaultColor: Int): Int =
        ColorUtils.resolve(context, colorData) ?: defaultColor

    companion object {
        /** The colour of [colorData], falling back to the resource [defaultColor] or the theme attribute [defaultAttr]. */
        @JvmStatic
        fun create(
            colorData: ColorData? = null,
            defaultAttr: Int = 0,
            defaultColor: Int = 0,
            defaultColorRes: Int = 0
        ): ZColorData = ZColorData(colorData, if (defaultColor != 0) defaultColor else defaultColorRes, defaultAttr)
    }
}
