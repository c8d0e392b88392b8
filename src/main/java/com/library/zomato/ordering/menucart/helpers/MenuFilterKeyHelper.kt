package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

/** Keys of applied menu filters. */
object MenuFilterKeyHelper {
    /** The key a filter's components are stored under in its applied group: its filter code. */
    @JvmStatic
    fun getFilterKey(item: FilterObject.FilterItem?): String = CartHelper.getFilterCode(item)
}
