package com.zomato.commons.helpers

/**
 * Null-safe string helpers.
 */
object StringUtils {

    @JvmStatic
    fun getNonNullString(value: String?): String = value ?: ""

    @JvmStatic
    fun nonNullString(value: String?): String = value ?: ""

    @JvmStatic
    fun nonNull(value: String?): String = value ?: ""

    @JvmStatic
    fun emptyIfNull(value: String?): String = value ?: ""

    /** The given values joined, nulls left out. */
    @JvmStatic
    fun concat(vararg values: Any?): String = values.filterNotNull().joinToString("")

    /** [first] and [second] separated by a space, either left out when empty. */
    @JvmStatic
    fun combine(first: String?, second: String?): String =
        listOf(first, second).filter { !it.isNullOrEmpty() }.joinToString(" ")

    @JvmStatic
    fun formatText(value: String?): String = value?.trim() ?: ""

    /** The price text as the server formats it (currency included), "" when absent. */
    @JvmStatic
    fun formatPrice(price: String?): String = price?.trim() ?: ""
}
