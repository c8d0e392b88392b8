package com.zomato.sushilib.utils.widgets

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

/** TextView helpers. */
object TextViewUtils {

    /** Tints the compound drawables (start, top, end, bottom) of [textView] with [tint]. */
    @JvmStatic
    fun setDrawableTint(textView: TextView?, tint: ColorStateList?) {
        textView ?: return
        val drawables = textView.compoundDrawablesRelative.map { drawable ->
            drawable?.let { DrawableCompat.wrap(it.mutate()).also { wrapped -> DrawableCompat.setTintList(wrapped, tint) } }
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
