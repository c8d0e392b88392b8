package com.library.zomato.ordering.order

import com.library.zomato.ordering.data.OrderItem

/** Copies bill sections so that the copy's lines can change without touching the original ones. */
object OrderItemsCopier {

    /** A new list holding a clone of each line; null stays null. */
    @JvmStatic
    fun copy(items: List<OrderItem?>?): ArrayList<OrderItem>? =
        items?.mapNotNullTo(ArrayList()) { it?.clone() }
}
