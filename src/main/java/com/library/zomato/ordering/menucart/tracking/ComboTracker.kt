package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.OrderType

/**
 * Analytics of a combo item's customisation page: the item opened and closed, each step of the
 * customisation, the page and its rows loaded, its navigator and bottom buttons, dishes added and
 * removed. [isRedesignedPage] tells the redesigned page's events from the older page's.
 */
interface ComboTracker {
    fun trackMenuItemOpened(restaurantId: Int, orderType: OrderType, itemId: String, category: String, page: Int)

    fun trackMenuItemClosed(restaurantId: Int, orderType: OrderType, itemId: String, category: String, page: Int)

    fun trackComboCustomization(
        restaurantId: Int,
        dishId: String?,
        item: ZMenuItem,
        pageType: String?,
        direction: Boolean,
        orderType: OrderType,
        customizationHelperData: CustomizationHelperData?,
        searchType: String?,
        totalComboPrice: Double?,
        isPickup: Boolean?,
        currentFilters: List<*>,
    )

    fun trackComboCustomizationLoaded(
        restaurantId: Int,
        parentItemId: String,
        item: ZMenuItem,
        flow: String?,
        position: Int,
        isRedesignedPage: Boolean,
    )

    fun trackComboNavigatorButton(restaurantId: Int, buttonType: String?, isRedesignedPage: Boolean?)

    fun trackComboDishRemoved(restaurantId: Int, parentItemId: String, item: ZMenuItem, position: Int, isRedesignedPage: Boolean)

    fun trackComboDishAdded(restaurantId: Int, parentItemId: String, item: ZMenuItem, position: Int, isRedesignedPage: Boolean)

    fun trackComboBottomButton(restaurantId: Int, subCatId: String?, isRedesignedPage: Boolean)

    fun trackComboPageLoaded(restaurantId: Int, item: ZMenuItem, flow: String?, isRedesignedPage: Boolean)
}
