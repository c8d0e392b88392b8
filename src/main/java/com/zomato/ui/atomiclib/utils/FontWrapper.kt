package com.zomato.ui.atomiclib.utils

import android.graphics.Typeface

/** The fonts of the design system and their typefaces. */
object FontWrapper {

    enum class Fonts(val style: Int) {
        Regular(Typeface.NORMAL),
        Light(Typeface.NORMAL),
        Medium(Typeface.NORMAL),
        Semibold(Typeface.BOLD),
        Bold(Typeface.BOLD),
        Extrabold(Typeface.BOLD),
        IconFont(Typeface.NORMAL)
    }

    private val cache = HashMap<Fonts, Typeface>()

    /** The typeface for [font], regular when none is given. */
    @JvmStatic
    fun getTypeface(font: Fonts?): Typeface {
        val key = font ?: Fonts.Regular
        return cache.getOrPut(key) { Typeface.create(Typeface.DEFAULT, key.style) }
    }
}
