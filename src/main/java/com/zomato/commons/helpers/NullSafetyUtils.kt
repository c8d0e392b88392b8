package com.zomato.commons.helpers

/** The string, or "" when it is null. */
fun String?.getNonNullString(): String = this ?: ""

/** The string, or "" when it is null. */
fun String?.nonNull(): String = this ?: ""

/** Null-safe string helpers for Java callers. */
object NullSafetyUtils {

    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""
}
