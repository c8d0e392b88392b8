package com.library.zomato.ordering.feed.model.action

/** The glyph an icon-font view shows for an icon code from the server (see [IconUtils]). */
object IconFontUtils {
    @JvmStatic
    fun getIconFont(code: String?): String = IconUtils.getIconText(code)
}
