package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus

/**
 * Keeps [CartItemsHolder.resIdToCartItems] in step with the carts of the ordering screens: each
 * cart-items event names a restaurant and the items now in its cart.
 */
object CartItemsCache {

    val eventBus: EventBus
        get() = EventBus

    /**
     * Hears a cart-items event whose data is the restaurant id and its items, as a [Pair]: the
     * items replace that restaurant's cart, and no items (or only ones of quantity 0) drop it.
     * Other data is ignored.
     */
    val cartItemsListener: Observer<CommonsEvent> = Observer { event ->
        val data = event.data as? Pair<*, *> ?: return@Observer
        val resId = data.first?.toString() ?: return@Observer
        val items = (data.second as? List<*>)?.filterIsInstance<OrderItem>()?.filter { it.quantity > 0 }
        if (items.isNullOrEmpty()) {
            CartItemsHolder.resIdToCartItems.remove(resId)
        } else {
            CartItemsHolder.resIdToCartItems[resId] = ArrayList(items)
        }
    }
}
