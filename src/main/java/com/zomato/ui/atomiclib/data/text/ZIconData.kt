package com.zomato.ui.atomiclib.data.text

import android.content.Context
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.ColorUtils
import java.io.Serializable

/**
 * An icon-font glyph ready to be drawn: its [icon] code, colour and [fontSize] in sp (0 for the
 * view's own size).
 */
class ZIconData(
    val icon: String = "",
    val color: ColorData? = null,
    val defaultColorRes: Int = 0,
    val fontSize: Int = 0,
    val size: Int? = null
) : Serializable {

    val code: String?
        get() = icon

    val text: String?
        get() = icon

    fun getColor(context: Context): Int {
        ColorUtils.resolve(context, color)?.let { return it }
        if (defaultColorRes != 0) return ContextCompat.getColor(context, defaultColorRes)
        return android.graphics.Color.BLACK
    }

    companion object {
        /** The glyph of [iconData] (else [iconCode], [iconFont] or [content]), in [colorResId] unless the server gives a colour. */
        @JvmStatic
        fun create(
            iconData: IconData? = null,
            iconCode: String? = null,
            colorResId: Int = 0,
            fontSize: Int = 0,
            color: Int = 0,
            colorRes: Int = 0,
            defaultColor: Int = 0,
            iconFont: String? = null,
            iconColorResId: Int = 0,
            content: String? = null
        ): ZIconData {
            val res = listOf(colorResId, color, colorRes, defaultColor, iconColorResId).firstOrNull { it != 0 } ?: 0
            return ZIconData(
                icon = iconData?.code ?: iconCode ?: iconFont ?: content.orEmpty(),
                color = iconData?.color,
                defaultColorRes = res,
                fontSize = if (fontSize != 0) fontSize else iconData?.fontSize ?: 0,
                size = iconData?.size
            )
        }

        /** The glyph of [iconData] in the colour the server gives, or null when there is no icon. */
        @JvmStatic
        fun fromIconData(iconData: IconData?): ZIconData? = iconData?.let { create(iconData = it) }

        /** The glyph [icon] in [colorResId]. */
        @JvmStatic
        fun create(icon: String?, colorResId: Int = 0): ZIconData = ZIconData(icon = icon.orEmpty(), defaultColorRes = colorResId)
    }
}
