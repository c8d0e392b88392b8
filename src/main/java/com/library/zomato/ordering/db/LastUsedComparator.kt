/*
 * Orders SSIDLocationEntity items by locationData.lastUsedAt, newest first.
 */
package com.library.zomato.ordering.db

class LastUsedComparator<T> : Comparator<T>{
    override fun compare(a: T, b: T): Int {
        val bx = (b as SSIDLocationEntity).locationData?.lastUsedAt ?: 0.toLong()
        val ax = (a as SSIDLocationEntity).locationData?.lastUsedAt ?: 0.toLong()

        // Swapping the arguments gives descending order; a missing value counts as 0.
        return compareValues(bx, ax)
    }
}
