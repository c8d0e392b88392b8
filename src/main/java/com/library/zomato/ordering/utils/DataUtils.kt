package com.library.zomato.ordering.utils

/** Null-safe reads of response data. */
object DataUtils {

    /** The element at [index] of [list], or null when the list is null or too short. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    /** [value], or "" when it is null. */
    @JvmStatic
    fun toNonNullString(value: String?): String = value ?: ""
}
