package com.library.zomato.ordering.menucart.rv.data.cart

/**
 * An event for one page of the paged (EDV) customisation flow: [index] is the page it belongs to,
 * so only that page reacts to [data].
 */
data class EDVIndexedData<T>(
    val index: Int,
    val data: T
)
