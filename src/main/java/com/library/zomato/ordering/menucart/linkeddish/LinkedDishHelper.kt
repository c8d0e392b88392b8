package com.library.zomato.ordering.menucart.linkeddish

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.repo.MenuRepository

/**
 * Keeps track of the linked dishes the menu has offered next to an added dish ([addedLinkedDishes]),
 * and tells which linked dishes can be offered at all.
 */
class LinkedDishHelper(val menuRepository: MenuRepository) {

    /** The linked dishes already inserted into the menu list, so none is inserted twice. */
    val addedLinkedDishes: ArrayList<AddedLinkedDishInfoModel> = ArrayList()

    /** A linked dish is offered only while it is shown on the menu and not out of stock. */
    fun isLinkedItemAvailable(menuItem: ZMenuItem): Boolean {
        if (!menuItem.isVisible) return false
        val state = menuItem.itemState ?: return true
        return !state.equals("hidden", true) && !state.equals("out_of_stock", true)
    }
}
