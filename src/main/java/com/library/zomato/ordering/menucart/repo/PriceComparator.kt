/*
 * Orders menu items by ascending price through compareValues; any argument that is not a ZMenuItem
 * throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem

class PriceComparator<T>: Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        o1 as ZMenuItem
        o2 as ZMenuItem
        return kotlin.comparisons.compareValues(o1.price, o2.price)
    }
}
