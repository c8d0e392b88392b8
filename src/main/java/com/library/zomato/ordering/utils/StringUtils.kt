package com.library.zomato.ordering.utils

/** Null-safe string helpers. */
object StringUtils {

    /** The string, or "" for null. */
    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNullString(text: String?): String = text ?: ""

    /** Text for display: null becomes "" and surrounding blanks are dropped. */
    @JvmStatic
    fun formatText(text: String?): String = text?.trim().orEmpty()
}
