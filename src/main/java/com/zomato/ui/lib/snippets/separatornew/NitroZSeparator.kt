package com.zomato.ui.lib.snippets.separatornew

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZSeparator

/**
 * The list separator used by app pages. It is a [ZSeparator] that can also be drawn as a
 * left-to-right colour gradient ([setSeparatorGradient]).
 */
open class NitroZSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZSeparator(context, attrs, defStyleAttr) {

    /**
     * Draws the separator as a horizontal gradient through [colors]. With fewer than two colours
     * there is no gradient: one colour becomes the plain separator colour and none changes nothing.
     */
    fun setSeparatorGradient(colors: IntArray) {
        when {
            colors.size >= 2 -> background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            colors.size == 1 -> setSeparatorColor(colors[0])
        }
    }
}
