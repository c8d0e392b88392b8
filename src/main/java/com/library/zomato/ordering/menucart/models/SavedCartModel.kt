package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order

/**
 * A saved cart being restored into the menu: the order read back from it, whose dishes are put
 * into the cart again (those still on the menu) when the menu loads.
 */
data class SavedCartModel(
    val order: Order?
)
