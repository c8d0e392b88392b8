/*
 * The emptiness checks count null as empty. The indexed getters return null for a null list or an
 * out-of-range index rather than throwing.
 */
package com.zomato.commons.helpers

/**
 * Null-safe helpers for collections.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /**
     * Six getters, getOrNull through getItemSafely, share this body. Index 3 or -1 on a
     * two-element list gives null, and so does a null element, so the two cases cannot be told
     * apart.
     */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getOrNullAt(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    /** The first element of [list], or null. */
    @JvmStatic
    fun <T> pickElement(list: List<T>?): T? = list?.firstOrNull()

    /**
     * Copies the varargs into a new ArrayList, so changing the list leaves the passed array
     * untouched.
     */
    @JvmStatic
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = ArrayList(items.asList())

    @JvmStatic
    fun <T> addAll(from: Collection<T>?, to: MutableCollection<T>) {
        // A null source adds nothing; duplicates follow the target collection's own rules.
        if (from != null) to.addAll(from)
    }
}
