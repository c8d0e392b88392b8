package com.zomato.commons.helpers

/** Null-safe string helpers. */
object StringHelper {

    @JvmStatic
    fun getSafeString(value: String?): String = value ?: ""

    @JvmStatic
    fun sanitize(value: String?): String = value?.trim() ?: ""

    /** [value] as shown on screen: the empty string for null. */
    @JvmStatic
    fun getDisplayText(value: String?): String = value ?: ""
}
