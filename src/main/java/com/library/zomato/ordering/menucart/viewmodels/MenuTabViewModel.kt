package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.zomato.ui.android.fab.MenuFab

/**
 * The view model of one tab page of the menu: its list can be refreshed, one row updated, linked
 * dishes inserted, the tab selected and the menu FAB pointed at a category.
 */
interface MenuTabViewModel {
    /** Decides which rows a cart or price change rebinds. */
    val priceHelper: MenuDataCurator?

    /** Selects the tab [tabId]; [fromUser] tells a tap from a programmatic switch. */
    fun selectTab(tabId: String, fromUser: Boolean)

    /** Inserts the linked dish just added to the cart below the dish it belongs to. */
    fun addLinkedDish(data: AddedLinkedDishInfoModel)

    /** Points the menu FAB at [fabData], with [selectedCategory] as its highlighted entry. */
    fun updateFab(fabData: MenuFab.FabListData?, selectedCategory: String?)

    /** Rebinds the row at [position], with [text] as its new label where the row has one. */
    fun updateItemAtPosition(position: Int, text: String?)

    /** Rebuilds the tab's list from the current menu and cart. */
    fun refresh()
}
