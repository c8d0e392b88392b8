package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem

/**
 * Order of the dishes sent with an order: by item id, then paid lines before free ones
 * ("dish" first), so the lines of one item stay together.
 */
class CartItemComparator : Comparator<OrderItem> {
    override fun compare(first: OrderItem, second: OrderItem): Int {
        val byId = (first.item_id ?: "").compareTo(second.item_id ?: "")
        if (byId != 0) return byId
        return rank(first).compareTo(rank(second))
    }

    private fun rank(item: OrderItem): Int = if (item.itemType == null || item.itemType == "dish") 0 else 1
}
