/*
 * Gives callers a second name for ResourceHelper. Each method forwards unchanged, so its results
 * and failures are ResourceHelper's, such as the IllegalStateException thrown when no application
 * can be found. getColor and color are the same lookup.
 */
package com.zomato.commons.helpers

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Resource look-ups from the application context; the same as [ResourceHelper], under the name some callers use.
 */
object ResourceUtils {

    @JvmStatic
    fun getContext(): Context = ResourceHelper.getContext()

    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = ResourceHelper.getString(id, *args)

    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = ResourceHelper.getFormattedString(id, *args)

    @JvmStatic
    fun getColor(id: Int): Int = ResourceHelper.getColor(id)

    @JvmStatic
    fun color(id: Int): Int = ResourceHelper.getColor(id)

    /**
     * The alpha is clamped to 0..1 in ResourceHelper. For example, 0.5 sets the alpha byte to 127.
     */
    @JvmStatic
    fun getColorWithAlpha(alpha: Float, id: Int): Int = ResourceHelper.getColorWithAlpha(alpha, id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable = ResourceHelper.getDrawable(id)

    @JvmStatic
    fun getDimension(id: Int): Float = ResourceHelper.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = ResourceHelper.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixelOffset(id: Int): Int = ResourceHelper.getDimensionPixelOffset(id)
}
