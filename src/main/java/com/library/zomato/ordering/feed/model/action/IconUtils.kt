package com.library.zomato.ordering.feed.model.action

/**
 * Icon font helpers for views that draw an icon code as text.
 */
object IconUtils {
    /** The icon font glyph of [code] ("" when the font has none). */
    @JvmStatic
    fun getIconText(code: String?): String = com.zomato.ui.atomiclib.utils.getIconText(code)
}
