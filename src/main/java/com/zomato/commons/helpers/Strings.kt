package com.zomato.commons.helpers

import java.util.UUID

/** String checks. */
object Strings {

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun randomString(): String = UUID.randomUUID().toString()

    /** [value] with its %-escapes decoded (as in a url), or unchanged when it is not valid. */
    @JvmStatic
    fun decodeString(value: String?): String {
        value ?: return ""
        return try {
            java.net.URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
    }
}
