package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData

/**
 * Builds the rows of the mini cart shown on the menu page from the order items of the menu's
 * repository: prices in the restaurant's currency, customisation shown when the item has any.
 */
open class MiniCartCurator(val menuRepository: CartSharedModel) {

    /** The same repository, under the name the cart curation reads it by. */
    val menuRepo: CartSharedModel
        get() = menuRepository

    fun mapCartItem(orderItem: OrderItem): CartOrderItemData =
        CartOrderItemData(
            orderItem = orderItem,
            currency = menuRepository.currency,
            currencySuffix = menuRepository.currencySuffix,
            customizationIsEnabled = !orderItem.groups.isNullOrEmpty()
        )
}
