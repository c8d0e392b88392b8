package com.library.zomato.ordering.searchv14.filterv14.interfaces

/**
 * Hears a check box of a filter or selection list being switched: [isChecked] is its new state and
 * [item] the data of the row (a filter item, or the selectable item of a cart page's list).
 */
interface FilterCheckBoxListener<T> {

    fun onCheckBoxChanged(isChecked: Boolean, item: T)
}
