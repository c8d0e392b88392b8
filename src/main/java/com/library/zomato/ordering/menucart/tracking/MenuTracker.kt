package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.TimeStampData

import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.models.OrderType

/** Analytics events raised by the menu page's view model. */
interface MenuTracker {

    /**
     * How long the dish [itemId] of [categoryName] stayed on screen: one span per time it was shown
     * ([timeStamps]), how many times it was seen ([viewedCount]), its state, subtitle and listing source.
     */
    fun trackItemImpression(
        resId: Int,
        orderType: OrderType?,
        categoryName: String,
        itemId: String,
        menuTrackingSessionId: String,
        timeStamps: List<TimeStampData>,
        viewedCount: String,
        itemState: String,
        itemDisplaySubtitle: String?,
        itemListingSource: String?
    )

    fun trackSearchBarClicked(resId: Int, orderType: OrderType?, menuId: String?, tabName: String?)

    fun trackMenuFabItemHighlighted(
        resId: Int,
        orderType: OrderType?,
        itemCount: Int,
        pageId: String?,
        fabItem: MenuFabHighlightedItemData,
        fabItemCount: String
    )

    fun trackFabItemClicked(resId: String, subTitle: String?, title: String?)

    fun trackFiltersClearAll(resId: String?)

    /** The menu's next (view cart) button was tapped. */
    fun trackClick(resId: String)

    fun trackFilterPillClicked(resId: String?, filterKey: String?)

    fun trackFilterApplied(resId: String?, filterKey: String?, modelId: String?, index: Int)

    /** Gold (membership) savings got unlocked, or the unlock was removed, from [sourceId]. */
    fun trackGoldUnlocked(sourceId: Int)

    fun trackGoldUnlockRemoved(sourceId: Int)

    fun trackProOfferShown(isShown: Boolean)

    fun trackMenuOpenSource(resId: Int, source: String, isProMember: Boolean)

    /** A snackbar message was shown; [additionalParams] go out as extra event columns (var6...). */
    fun trackMessageShown(
        resId: Int,
        message: String?,
        messageType: MessageType,
        costForOne: Double,
        additionalParams: Map<String, String?>?
    )

    /** The menu's filters changed from [previousFilters] to [selectedFilters]; [newFilter] is the first one added. */
    fun trackFilterChange(
        resId: String?,
        orderType: OrderType?,
        previousFilters: List<String>,
        selectedFilters: List<String>,
        newFilter: String,
        isApplied: Boolean,
        tabId: String,
        tabName: String?
    )

    /** The menu overlay (the category list) was opened or closed ([isFromFab]: from the menu button). */
    fun trackOverlayVisibility(
        restaurant: Restaurant?,
        subtotal: Double,
        currencyCode: String?,
        orderType: OrderType,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        isOpen: Boolean,
        itemCount: Int,
        serializedCart: String,
        source: String,
        isFromFab: Boolean
    )

    fun trackFabListItemClicked(resId: String, subTitle: String?, title: String?, isGoldAdded: Boolean)

    fun trackCategorySelection(initModel: MenuCartInitModel, resId: Int, categoryId: String?, isProMember: Boolean)

    /** Search results were seen: [items], [filters] and [selectedItems] come serialised as strings. */
    fun trackSearchResultsImpression(
        resId: Int,
        matchWord: String?,
        items: String?,
        filters: String?,
        selectedItems: String?,
        tabId: String?,
        eventName: String,
        tabName: String,
        extraParams: String?,
        extra: String
    )

    /** The menu's proceed button was tapped in the freebie flow, with the cart's subtotal and lines. */
    fun trackProceedClicked(resId: Int?, totalPrice: Double?, isProMember: Boolean?, selectedItems: HashMap<String, ArrayList<OrderItem>>?)

    /** The choose-sides sheet was shown with [count] categories, or skipped without a pick. */
    fun trackChooseSidesShown(count: Int, resId: String)

    fun trackChooseSidesSkipped(resId: String)

    /**
     * The menu page loaded: the restaurant, whether it delivers ("active"/"closed") and the location
     * is serviceable (1/0), the applied filters, the promos (whether any, their count up to 2), the
     * cart's row count, the delivery charge and where the menu was opened from.
     */
    fun trackMenuPageLoaded(
        restaurant: Restaurant?,
        currencyCode: String?,
        deliveryStatus: String,
        isServiceable: Int,
        appliedFilters: String,
        hasPromos: Int,
        promoCount: Int,
        cartItemCount: Int,
        deliveryCharge: Double,
        orderType: OrderType?,
        previousSearchId: String,
        source: String,
        selectedTabId: String,
        tabName: String
    )

    /** An add-ons collapsible of [menuName] was seen, with [added] items added and [remaining] left. */
    fun trackCollapsibleImpression(sessionId: String, menuName: String, added: Int, remaining: Int, resId: Int, subCategoryName: String)

    /** The freebie strip was seen ([version]: "v2" for the V2 strip, else empty). */
    fun trackFreebieStripImpression(resId: Int, minOrder: Double?, title: String?, subtitle: String?, freebieItemCount: Int, version: String)

    /** The quick navigation strip was built after a menu refresh. */
    fun trackQuickNavStrip(resId: String?, minOrder: Double?, title: String?, subtitle: String?, freebieItemCount: Int, version: String)
}
