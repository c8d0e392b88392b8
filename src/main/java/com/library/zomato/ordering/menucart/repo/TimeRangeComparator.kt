/*
 * Orders TimeRangeText values by their time using compareValues, which puts null before any value.
 * Any other type throws a ClassCastException.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.TimeRangeText

class TimeRangeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as TimeRangeText).time, (b as TimeRangeText).time)
    }
}
