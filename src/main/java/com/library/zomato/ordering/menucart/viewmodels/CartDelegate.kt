package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuRepository

/**
 * Cart changes the menu makes for free items claimed from an offer rail: claiming puts one unit
 * of the item in the cart, removing the claim takes the item's line out again.
 */
class CartDelegate(private val repository: MenuRepository) {

    /** Adds one unit of [item]; [source] names the rail it was claimed from. */
    fun claimItem(item: ZMenuItem, source: String?, instruction: String?) {
        repository.addMenuItem(item, 1, instruction)
        repository.notifyChanges()
    }

    /** Drops the cart line of [item]. */
    fun removeClaimedItem(item: ZMenuItem, source: String?, instruction: String?) {
        val itemId = item.id ?: return
        repository.removeOrderItemByID(itemId)
        repository.notifyChanges()
    }
}
