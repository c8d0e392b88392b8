package com.library.zomato.ordering.feed.model.action

/** Turns an icon code from the server into the text an icon-font view shows. */
object IconCodeMapper {

    /**
     * A code written as hex digits (such as "e900") becomes the glyph at that code point; any other
     * code is already the glyph and is returned as it is.
     */
    @JvmStatic
    fun map(code: String): String {
        val hex = code.removePrefix("\\u").removePrefix("&#x").removeSuffix(";")
        if (hex.length !in 4..6 || hex.any { Character.digit(it, 16) < 0 }) return code
        return String(Character.toChars(hex.toInt(16)))
    }
}
