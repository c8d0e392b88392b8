/*
 * Sends the menu page's analytics events through JumboTracker. Most methods use the five-argument
 * trackEvent form (event name, then four attribute slots) and pack several values into one slot as
 * a "|"-joined string, so each slot's field order is fixed by the string template. The page-loaded
 * and collapsible-impression events instead use the form that takes "menu" and a map of named
 * keys. The object keeps no state between calls; collectGroups is the only helper, and it fills a
 * list that the caller owns.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.menucart.models.OrderType

/** Analytics events of the menu page (sent as jevents). */
object MenuTrackingImpl : MenuTracker {

    /**
     * Impression of a rail of rows shown on the menu (the promo rail at the top): one event with the
     * rail's snippet type (null for a plain horizontal rail) and the number of rows it shows.
     */
    fun trackImpressionForRvItems(snippetType: String?, items: List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>?, resId: Int) {
        // A null or empty list returns before anything is sent, so a rail with no rows leaves no
        // impression.
        if (items.isNullOrEmpty()) return
        JumboTracker.trackEvent("O2MenuRailImpression", snippetType, resId.toString(), items.size.toString(), null)
    }

    override fun trackItemImpression(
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
    ) {
        // Each span as "start-end" (epoch millis), semicolon separated.
        val spans = timeStamps.joinToString(";") { "${it.startTime ?: ""}-${it.endTime ?: ""}" }
        // The fourth slot always has seven "|"-separated fields in this order. For example,
        // category "Starters", viewedCount "2", state "added", one span 100 to 250, and null
        // subtitle, source and order type give "Starters|2|added|100-250|||". A span with a
        // missing time keeps its dash, as in "100-".
        JumboTracker.trackEvent(
            "O2MenuItemImpression", menuTrackingSessionId, resId.toString(), itemId,
            "$categoryName|$viewedCount|$itemState|$spans|${itemDisplaySubtitle.orEmpty()}|${itemListingSource.orEmpty()}|${orderType?.name.orEmpty()}"
        )
    }

    override fun trackSearchBarClicked(resId: Int, orderType: OrderType?, menuId: String?, tabName: String?) {
        // The order type goes in the first slot, the restaurant in the second, the menu id in the
        // third and the tab name in the fourth.
        JumboTracker.trackEvent("O2MenuSearchBarTapped", orderType?.name, resId.toString(), menuId, tabName)
    }

    override fun trackMenuFabItemHighlighted(
        resId: Int,
        orderType: OrderType?,
        itemCount: Int,
        pageId: String?,
        fabItem: MenuFabHighlightedItemData,
        fabItemCount: String
    ) {
        // The highlighted entry's title and position share the third slot, as in "Offers|2". The
        // item count, the fab item count and the order type (empty when null) fill the fourth.
        JumboTracker.trackEvent(
            "O2MenuFabItemHighlighted", pageId, resId.toString(),
            "${fabItem.title}|${fabItem.position}", "$itemCount|$fabItemCount|${orderType?.name.orEmpty()}"
        )
    }

    override fun trackFabItemClicked(resId: String, subTitle: String?, title: String?) {
        // The title goes before the subtitle, which is the reverse of the parameter order.
        JumboTracker.trackEvent("O2MenuFabItemTapped", null, resId, title, subTitle)
    }

    override fun trackFiltersClearAll(resId: String?) {
        JumboTracker.trackEvent("O2MenuFiltersClearAll", null, resId, null, null)
    }

    override fun trackProceedClicked(resId: Int?, totalPrice: Double?, isProMember: Boolean?, selectedItems: HashMap<String, ArrayList<OrderItem>>?) {
        // Counts units, not lines: the quantity of every line in every group is summed. For
        // example, groups holding lines of quantity 2 and 1, and a line of 3, give 6. A null map
        // gives 0.
        val itemCount = selectedItems?.values?.sumOf { lines -> lines.sumOf { it.quantity } } ?: 0
        // A null pro flag is sent as "0", the same as false.
        JumboTracker.trackEvent(
            "O2MenuProceedTapped",
            totalPrice?.toString(),
            resId?.toString(),
            if (isProMember == true) "1" else "0",
            itemCount.toString()
        )
    }

    override fun trackChooseSidesShown(count: Int, resId: String) {
        JumboTracker.trackEvent("O2MenuChooseSidesShown", null, resId, count.toString(), null)
    }

    override fun trackChooseSidesSkipped(resId: String) {
        JumboTracker.trackEvent("O2MenuChooseSidesSkipped", null, resId, null, null)
    }

    override fun trackMenuPageLoaded(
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
    ) {
        // Map form: each value is keyed by name, and a missing restaurant leaves res_id and
        // res_name null instead of moving the other fields.
        JumboTracker.trackEvent(
            "menu",
            "O2MenuPageLoaded",
            mapOf(
                "res_id" to restaurant?.id?.toString(),
                "res_name" to restaurant?.name,
                "currency" to currencyCode,
                "delivery_status" to deliveryStatus,
                "is_serviceable" to isServiceable.toString(),
                "applied_filters" to appliedFilters,
                "has_promos" to hasPromos.toString(),
                "promo_count" to promoCount.toString(),
                "cart_item_count" to cartItemCount.toString(),
                "delivery_charge" to deliveryCharge.toString(),
                "order_type" to orderType?.name,
                "previous_search_id" to previousSearchId,
                "source" to source,
                "tab_id" to selectedTabId,
                "tab_name" to tabName
            )
        )
    }

    override fun trackCollapsibleImpression(sessionId: String, menuName: String, added: Int, remaining: Int, resId: Int, subCategoryName: String) {
        // The added and remaining counts are sent as separate keys, not as one packed string.
        JumboTracker.trackEvent(
            "menu",
            "O2MenuCollapsibleImpression",
            mapOf(
                "session_id" to sessionId,
                "menu_name" to menuName,
                "added_count" to added.toString(),
                "remaining_count" to remaining.toString(),
                "res_id" to resId.toString(),
                "sub_category_name" to subCategoryName
            )
        )
    }

    override fun trackClick(resId: String) {
        // This is the event for the next (view cart) button; only the restaurant id is sent with
        // it.
        JumboTracker.trackEvent("O2MenuNextButtonTapped", null, resId, null, null)
    }

    override fun trackFilterPillClicked(resId: String?, filterKey: String?) {
        JumboTracker.trackEvent("O2MenuFilterPillTapped", null, resId, filterKey, null)
    }

    override fun trackFilterApplied(resId: String?, filterKey: String?, modelId: String?, index: Int) {
        // The model id goes in the first slot and the filter's index in the fourth, after the
        // filter key.
        JumboTracker.trackEvent("O2MenuFilterApplied", modelId, resId, filterKey, index.toString())
    }

    override fun trackGoldUnlocked(sourceId: Int) {
        // The source id takes the second slot, where the other events carry the restaurant id.
        JumboTracker.trackEvent("O2MenuGoldUnlocked", null, sourceId.toString(), null, null)
    }

    override fun trackGoldUnlockRemoved(sourceId: Int) {
        JumboTracker.trackEvent("O2MenuGoldUnlockRemoved", null, sourceId.toString(), null, null)
    }

    override fun trackProOfferShown(isShown: Boolean) {
        // The shown flag goes in the second slot as "1" or "0".
        JumboTracker.trackEvent("O2MenuProOfferShown", null, if (isShown) "1" else "0", null, null)
    }

    override fun trackMenuOpenSource(resId: Int, source: String, isProMember: Boolean) {
        JumboTracker.trackEvent("O2MenuOpened", source, resId.toString(), if (isProMember) "1" else "0", null)
    }

    override fun trackMessageShown(
        resId: Int,
        message: String?,
        messageType: MessageType,
        costForOne: Double,
        additionalParams: Map<String, String?>?
    ) {
        // Each entry becomes "key=value", joined by "|" in the map's iteration order, and a null
        // value turns into an empty string. For example, a=x with b=null gives "a=x|b=". A null
        // map gives null here, which becomes empty on the next line.
        val extras = additionalParams?.entries?.joinToString("|") { "${it.key}=${it.value.orEmpty()}" }
        // The cost for one always comes first, so with no extras the slot ends in a bare
        // separator, as in "150.0|".
        JumboTracker.trackEvent("O2MenuSnackbarShown", messageType.name, resId.toString(), message, "$costForOne|${extras.orEmpty()}")
    }

    /** A share/bookmark button of an item was tapped ([source]: where, e.g. "menu_customisation"). */
    @JvmStatic
    fun trackSocialButtonClick(resId: Int, itemId: String, source: String) {
        // Where the tap came from goes in the first slot and the item id in the third.
        JumboTracker.trackEvent("O2MenuSocialButtonTapped", source, resId.toString(), itemId, null)
    }

    /**
     * The additional-info block of an item (the calorie line and the like) was seen
     * ([isImpression]) or expanded/collapsed; [uniqueId] says which block ("top" for the one under
     * the header).
     */
    @JvmStatic
    fun trackAdditionalInfoEvent(
        isImpression: Boolean,
        resId: String,
        itemId: String,
        itemName: String,
        additionalInfoData: AdditionalInfoData?,
        isExpanded: Boolean,
        uniqueId: String
    ) {
        // The event name depends on isImpression; the expanded state and the calorie text (empty
        // when absent) share the fourth slot.
        JumboTracker.trackEvent(
            if (isImpression) "O2MenuAdditionalInfoImpression" else "O2MenuAdditionalInfoToggled",
            uniqueId, resId, "$itemId|$itemName",
            "${if (isExpanded) "expanded" else "collapsed"}|${additionalInfoData?.calorificText?.text.orEmpty()}"
        )
    }

    /** The filter rail was shown with [filterCodes]; [currentFilter] is the filter already applied. */
    @JvmStatic
    fun trackFilterImpression(resId: String?, filterCodes: List<String?>?, currentFilter: String?) {
        // Null codes are dropped before the comma join. A null list leaves the third slot null
        // rather than empty.
        JumboTracker.trackEvent(
            "O2MenuFilterImpression", null, resId,
            filterCodes?.filterNotNull()?.joinToString(","), currentFilter
        )
    }

    /** The menu's cart button became visible; [price] is the shown price (null when hidden). */
    @JvmStatic
    fun trackMenuButtonShown(resId: Int?, sessionId: String?, hasMiniCartConfig: Boolean, price: String?) {
        // The third slot only says which button style is shown ("mini_cart" or "default"); the
        // price goes in the fourth slot unchanged.
        JumboTracker.trackEvent(
            "O2MenuCartButtonShown", sessionId, resId?.toString(),
            if (hasMiniCartConfig) "mini_cart" else "default", price
        )
    }

    /** The mini cart on the menu was opened or closed ([isClicked]: by a tap on it). */
    @JvmStatic
    fun trackMiniCartToggled(
        isExpanded: Boolean,
        isClicked: Boolean,
        resId: Int?,
        sessionId: String?,
        showTotalPrice: Boolean,
        subtotal: Double?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>?,
        isGoldApplied: Boolean?
    ) {
        // The same unit count as in trackProceedClicked: the quantities of all lines are summed,
        // and a null map gives 0.
        val itemCount = selectedItems?.values?.sumOf { items -> items.sumOf { it.quantity } } ?: 0
        // When showTotalPrice is false, the subtotal is left empty ("items=3|subtotal="). When it
        // is true, a null subtotal is sent as 0.0 ("items=3|subtotal=0.0").
        JumboTracker.trackEvent(
            "O2MenuMiniCartToggled", sessionId, resId?.toString(),
            "${if (isExpanded) "expanded" else "collapsed"}|${if (isClicked) "tap" else "auto"}|gold=${isGoldApplied == true}",
            "items=$itemCount|subtotal=${if (showTotalPrice) subtotal ?: 0.0 else ""}"
        )
    }

    override fun trackFilterChange(
        resId: String?,
        orderType: OrderType?,
        previousFilters: List<String>,
        selectedFilters: List<String>,
        newFilter: String,
        isApplied: Boolean,
        tabId: String,
        tabName: String?
    ) {
        // The lists of filters before and after the change are comma-joined and separated by "|".
        // The newly added filter, whether it was applied or removed, and the tab go in the fourth
        // slot.
        JumboTracker.trackEvent(
            "O2MenuFilterChanged", orderType?.name, resId,
            "${previousFilters.joinToString(",")}|${selectedFilters.joinToString(",")}",
            "$newFilter|${if (isApplied) "applied" else "removed"}|$tabId|${tabName.orEmpty()}"
        )
    }

    override fun trackOverlayVisibility(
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
    ) {
        // Opening and closing send different event names. The last field of the fourth slot says
        // whether the overlay came from the fab or the menu.
        JumboTracker.trackEvent(
            if (isOpen) "O2MenuOverlayOpened" else "O2MenuOverlayClosed", orderType.name,
            restaurant?.id?.toString(),
            "$itemCount|$subtotal|${currencyCode.orEmpty()}|$serializedCart",
            "$source|${if (isFromFab) "fab" else "menu"}"
        )
    }

    override fun trackFabListItemClicked(resId: String, subTitle: String?, title: String?, isGoldAdded: Boolean) {
        // The first slot holds "gold" only when gold was added; otherwise it is null.
        JumboTracker.trackEvent("O2MenuFabListItemTapped", if (isGoldAdded) "gold" else null, resId, title, subTitle)
    }

    override fun trackCategorySelection(initModel: MenuCartInitModel, resId: Int, categoryId: String?, isProMember: Boolean) {
        // The order type comes from the init model, not from a parameter.
        JumboTracker.trackEvent(
            "O2MenuCategorySelected", initModel.orderType.name, resId.toString(), categoryId,
            if (isProMember) "1" else "0"
        )
    }

    override fun trackSearchResultsImpression(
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
    ) {
        // The event name is chosen by the caller, so several search events share this slot layout.
        JumboTracker.trackEvent(
            eventName, matchWord, resId.toString(), "${items.orEmpty()}|${filters.orEmpty()}|${selectedItems.orEmpty()}",
            "${tabId.orEmpty()}|$tabName|${extraParams.orEmpty()}|$extra"
        )
    }

    override fun trackFreebieStripImpression(resId: Int, minOrder: Double?, title: String?, subtitle: String?, freebieItemCount: Int, version: String) {
        // A missing minimum order leaves its field empty before the "|", as in "|4".
        JumboTracker.trackEvent(
            "O2MenuFreebieStripImpression", version, resId.toString(), "${title.orEmpty()}|${subtitle.orEmpty()}",
            "${minOrder ?: ""}|$freebieItemCount"
        )
    }

    override fun trackQuickNavStrip(resId: String?, minOrder: Double?, title: String?, subtitle: String?, freebieItemCount: Int, version: String) {
        // Same slot layout as the freebie strip impression, but under its own event name and with
        // a string restaurant id.
        JumboTracker.trackEvent(
            "O2MenuQuickNavStripShown", version, resId, "${title.orEmpty()}|${subtitle.orEmpty()}",
            "${minOrder ?: ""}|$freebieItemCount"
        )
    }

    /** A menu item's page (or sheet) opened from [category] on the given page of the menu. */
    fun trackMenuItemOpened(restaurantId: Int, orderType: OrderType, itemId: String, category: String, page: Int) {
        // The category and the page share the fourth slot, as in "Starters|1".
        JumboTracker.trackEvent("O2MenuItemOpened", orderType.name, restaurantId.toString(), itemId, "$category|$page")
    }

    /** The item's page closed. */
    fun trackMenuItemClosed(restaurantId: Int, orderType: OrderType, itemId: String, category: String, page: Int) {
        // Sends the same fields as trackMenuItemOpened, under the closed event's name.
        JumboTracker.trackEvent("O2MenuItemClosed", orderType.name, restaurantId.toString(), itemId, "$category|$page")
    }

    /**
     * One step of an item's customisation ([direction] true going forward), from [source]; the
     * combo price, the pickup flag and the filters applied on the menu go along.
     */
    fun trackMenuItemCustomization(
        restaurantId: Int,
        dishId: String?,
        item: com.library.zomato.ordering.data.ZMenuItem,
        pageType: String?,
        direction: Boolean,
        orderType: OrderType,
        customizationHelperData: com.library.zomato.ordering.data.CustomizationHelperData?,
        searchType: String?,
        source: String?,
        isPickup: Boolean?,
        totalComboPrice: Double?,
        currentFilters: List<*>,
    ) {
        // Forward steps send the Next event and other steps send Back. A null dishId falls back to
        // the item's id. Null fields become empty, and the filters are sent only as a count. For
        // example, pageType "menu" with all else null and two filters gives "menu|||||2".
        JumboTracker.trackEvent(
            if (direction) "O2MenuItemCustomizationNext" else "O2MenuItemCustomizationBack",
            orderType.name,
            restaurantId.toString(),
            dishId ?: item.id,
            listOf(pageType, searchType, source, isPickup?.toString(), totalComboPrice?.toString(),
                currentFilters.size.toString()).joinToString("|") { it.orEmpty() }
        )
    }

    /**
     * A dish added to the cart: [eventCode] 3 when it starts a new cart, 1 otherwise, with the page
     * it was added on ([cartContext]), the menu's source and the filters applied at the time.
     */
    fun trackItemAdded(
        eventCode: Int,
        resId: Int,
        resName: String?,
        itemInfo: OrderItem?,
        source: String?,
        cartContext: String,
        orderType: OrderType?,
        hasProOffer: Boolean,
        currentFilters: List<String>?
    ) {
        // A null item sends quantity 0 and a null item id. A null filter list gives an empty last
        // field.
        JumboTracker.trackEvent(
            "O2MenuItemAdded", source, resId.toString(), itemInfo?.item_id,
            "$eventCode|$cartContext|${resName.orEmpty()}|${itemInfo?.quantity ?: 0}|${orderType?.name.orEmpty()}|$hasProOffer|${currentFilters.orEmpty().joinToString(",")}"
        )
    }

    /** The quantity of a cart line changed on [trackSource] (e.g. "cart"). */
    fun trackCartItemChange(
        trackSource: String,
        initSource: String?,
        orderType: OrderType?,
        resId: Int,
        resName: String?,
        orderItem: OrderItem?
    ) {
        // The source where the change happened leads the fourth slot, while the menu's init source
        // takes the first slot.
        JumboTracker.trackEvent(
            "O2CartItemChanged", initSource, resId.toString(), orderItem?.item_id,
            "$trackSource|${resName.orEmpty()}|${orderItem?.quantity ?: 0}|${orderType?.name.orEmpty()}"
        )
    }

    /** Adds to [out] the ids of the picked options of [groups], nested groups included. */
    fun collectGroups(groups: List<ZMenuGroup>?, out: ArrayList<String>) {
        // Depth-first walk: only selected options are added, and only their nested groups are
        // visited, so options under an unselected parent are never collected. Null groups, items
        // and options are skipped. The list is never cleared, so repeat calls append, and
        // duplicate ids are kept.
        groups?.forEach { group ->
            group?.items?.forEach { option ->
                if (option != null && option.isSelected) {
                    // A selected option without an id adds nothing itself, but its nested groups
                    // are still walked.
                    option.id?.let { out.add(it) }
                    collectGroups(option.groups, out)
                }
            }
        }
    }

    /**
     * A dish added from the add-on recommendations ([event] 1, or 2 when the restaurant was
     * closed), with its picked add-ons, its place in the list and the filters applied.
     */
    fun trackCartItemEvent(
        event: Int,
        resId: Int,
        restaurantName: String?,
        item: OrderItem,
        currentState: String?,
        primaryOrderType: OrderType?,
        currency: String?,
        addOns: List<String>,
        isProUser: Boolean,
        priceMode: String,
        position: Int,
        trackingMetadata: String?,
        bookmarkStatus: ToggleState,
        selectedFilters: List<String>?
    ) {
        // The fourth slot holds thirteen "|"-separated fields in a fixed order: event code,
        // restaurant name, quantity, unit cost, currency, comma-joined add-ons, order type, pro
        // flag, price mode, position, metadata, bookmark state name and comma-joined filters.
        JumboTracker.trackEvent(
            "O2MenuCartItemEvent", currentState, resId.toString(), item.item_id,
            "$event|${restaurantName.orEmpty()}|${item.quantity}|${item.unit_cost}|${currency.orEmpty()}|" +
                "${addOns.joinToString(",")}|${primaryOrderType?.name.orEmpty()}|$isProUser|$priceMode|$position|" +
                "${trackingMetadata.orEmpty()}|${bookmarkStatus.name}|${selectedFilters.orEmpty().joinToString(",")}"
        )
    }
}
