/*
 * Gives the item at an index, or null for a null list or an index outside 0 until size.
 */
package com.zomato.commons.helpers

/** Null-safe list access. */
object ListHelper {

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T?>?): T? = list?.getOrNull(index)
}
