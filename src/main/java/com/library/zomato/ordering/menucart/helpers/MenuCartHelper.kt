package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem
import java.util.UUID

/** Role of the helpers that build the menu/cart lists; the companion holds session-wide helpers. */
interface MenuCartHelper {

    companion object {
        /** Every order item of the cart, over all items and customisations. */
        @JvmStatic
        fun getAllSelectedItems(selectedItems: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> =
            CartHelper.CartItemsCounter.flattenSelectedItems(selectedItems)

        /** A new id for the menu-and-cart session being opened, sent with its tracking and calls. */
        @JvmStatic
        fun getCartSessionId(): String = UUID.randomUUID().toString()
    }
}
