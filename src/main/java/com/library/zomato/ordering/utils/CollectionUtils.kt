package com.library.zomato.ordering.utils

/** Null- and bounds-safe list helpers. */
object CollectionUtils {

    /** The item at [index], or null when the list is null or the index is out of range. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? =
        if (list == null || index < 0 || index >= list.size) null else list[index]

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T>?): T? = getOrNull(index, list)

    @JvmStatic
    fun <T> getOrNullAt(index: Int, list: List<T>?): T? = getOrNull(index, list)

    /** A new mutable list holding just [item]. */
    @JvmStatic
    fun <T> arrayListOf(item: T): ArrayList<T> = arrayListOf<T>().apply { add(item) }

    /** Of several values of one header, the last one counts. */
    @JvmStatic
    fun <T> pickElement(values: List<T>): T = values.last()

    /** Adds every element of [source] to [target]. */
    @JvmStatic
    fun <T> addAll(source: Iterable<T>, target: MutableCollection<in T>): Boolean {
        var changed = false
        for (element in source) changed = target.add(element) or changed
        return changed
    }
}
