package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.menucart.models.OrderType

/** Analytics events raised by the menu page's view model. */
interface MenuTracker {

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
}
