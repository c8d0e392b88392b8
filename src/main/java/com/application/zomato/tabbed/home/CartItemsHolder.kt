package com.application.zomato.tabbed.home

import com.library.zomato.ordering.data.OrderItem

/**
 * In-memory cart items of the app: [resIdToCartItems] keeps the items of each restaurant's cart by
 * restaurant id, [items] the items picked on the current cart page by item id.
 */
object CartItemsHolder {

    @JvmField
    val items: HashMap<String, ArrayList<OrderItem>> = HashMap()

    @JvmField
    val resIdToCartItems: HashMap<String, ArrayList<OrderItem>> = HashMap()
}
