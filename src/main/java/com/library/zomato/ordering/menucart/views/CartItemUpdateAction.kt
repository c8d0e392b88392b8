/*
 * Function object that forwards each cart order item to the fragment's updateCartItem, along with
 * the fragment's current adapter.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

internal class CartItemUpdateAction(private val fragment: BaseCartFragment) : (CartOrderItemData) -> Unit {
    override fun invoke(cartOrderItemData: CartOrderItemData) {
        fragment.updateCartItem(fragment.adapter, cartOrderItemData)
    }
}
