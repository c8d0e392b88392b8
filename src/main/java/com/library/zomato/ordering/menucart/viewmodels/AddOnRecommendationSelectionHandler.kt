/*
 * Tracks which items a user picks from an add-on recommendation list, and turns those picks into
 * list rows, cart updates and analytics events. buildRecommendationItems looks up the given ids in
 * the shared menu map and emits one row type per page layout. It also records the id order, and
 * every tracked position is later read from that order. Add and remove taps either send
 * customisable items into the customisation flow through LiveData events, or change selectedAddOns
 * directly through addToCart and removeFromCart; results that come back are accepted only when
 * they carry this handler's uniqueRequestId. Selections reach CartSharedModel at once when
 * shouldAddToCartDirectly is true, and otherwise only when addSelectedAddOnsToCart is called.
 * recommendationModel should be set before rows are built, because layout, filtering,
 * customisation and cart rules all read it.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.tables.events.AnalyticsEventBuilder
import com.library.zomato.ordering.data.CustomisationPageOpenActionType
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuItemDataBuilder
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.V2MenuInterstitialItemData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CustomizationLiveDataSource
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GradientUtils
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Holds the add-on recommendation selections: builds the recommendation rows, updates the
 * selected quantities, forwards them to the cart when required and tracks add and remove actions.
 */
class AddOnRecommendationSelectionHandler(
    var sharedModel: CartSharedModel,
    var isCustomizationScreen: Boolean,
    val screenName: String?
) {

    /**
     * When this is null, isBottomSheetOrFullPage is false and customisation is treated as enabled.
     * Selections then reach the cart by neither path, because both compare shouldAddToCartDirectly
     * against an explicit true or false.
     */
    var recommendationModel: OpenAddOnRecommendationModel? = null
    /**
     * Sent as the tracking source of dish add and remove events; null is sent as an empty string.
     */
    var trackingSourceId: String? = null

    /**
     * Map of itemId -> list of OrderItems for that item.
     * Each entry may have one item (no groups) or multiple (same item with different groups).
     * Key is itemId for lookup, but each OrderItem has its own groups/price.
     */
    val selectedAddOns = HashMap<String, ArrayList<OrderItem>>()
    /**
     * This label and the next are the two prefixes buildSubtotalText chooses between.
     */
    val addItemLabel: String = ResourceHelper.getString(R.string.add_item)
    val addItemsLabel: String = ResourceHelper.getString(R.string.add_items)
    /**
     * One span instance is shared by every discounted subtotal string this handler builds.
     */
    val strikethroughSpan = StrikethroughSpan()
    /**
     * Fixed for the life of the handler. It is attached to every customisation request sent from
     * here, and onCustomiseResult drops any result whose id differs, so results meant for another
     * handler are ignored.
     */
    val uniqueRequestId: String = UUID.randomUUID().toString()
    /**
     * Holds the ids passed to the last build in their given order, including ids that were later
     * skipped. indexOf on this list gives every tracked position, and it gives -1 for an id that
     * was not in the last build.
     */
    val orderedItemIds = ArrayList<String>()

    // ==================== 1. SHOW LOGIC (item resolution and display data) ====================

    fun buildRecommendationItems(
        itemIds: List<String>,
        rvItems: MutableList<UniversalRvData>,
        isInterstitialRow: Boolean
    ) {
        // Only a list of exactly four ids gets a fixed row height: half of the screen width minus
        // the size_250 dimension. For example, a 1080 px screen and a 280 px dimension give 400
        // px. Any other count leaves the height null.
        val resolvedItemHeight = if (itemIds.size == 4) {
            (ViewUtils.getScreenWidth() - ResourceHelper.getDimensionPixelOffset(R.dimen.size_250)) / 2
        } else {
            null
        }
        // The list is reset before any filtering happens, so skipped ids still take up a slot and
        // the tracked positions match the caller's list.
        orderedItemIds.clear()
        orderedItemIds.addAll(itemIds)
        var maxLines = 0
        for ((index, itemId) in itemIds.withIndex()) {
            // Ids with no entry in the menu map are skipped without a row.
            val menuItem = sharedModel.menuMap?.get(itemId) ?: continue
            // An item must be visible. It must also pass the menu filter rules, unless the model
            // sets shouldFilterRecommendations to false; a null model still applies the filter.
            val visibleItem = menuItem.takeIf { item ->
                item.isVisible && (recommendationModel?.shouldFilterRecommendations == false ||
                    MenuFilterChecker.FilterRules.isItemVisible(
                        MenuFilterCheckerImpl,
                        item,
                        sharedModel.menuFilter,
                        false,
                        sharedModel.menuInfo,
                        sharedModel.menuInfo?.shouldFilterCustomisations() ?: false,
                        false
                    ))
            } ?: continue

            // The row receives a clone that is flagged as recommended, while visibleItem, the menu
            // map's own object, supplies tags, ranks and the stepper state.
            val clonedItem = visibleItem.clone() as ZMenuItem
            clonedItem.isRecommendedItem = true
            val stepperData = MenuItemDataBuilder.computeStepperState(
                visibleItem,
                sharedModel.menuInfo?.menus,
                sharedModel.menuInfo?.menuTabs)
            // An item whose stepper pair starts with true gets no row. Because of this, the
            // !stepperData.first checks below are always true.
            if (stepperData.first) continue

            // Layouts are tried in a fixed order: interstitial row, grid sheet, bottom sheet or
            // full page, and finally the default list. Each branch ends with continue, so an item
            // produces exactly one item row.
            if (isInterstitialRow) {
                rvItems.add(
                    MenuInterstitialItemData(
                        menuItem = clonedItem,
                        foodTags = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            false,
                            null),
                        foodTagsAlt = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            true,
                            null),
                        footerTags = MenuCartUIHelper.buildFooterTags(
                            visibleItem.footerSlugs,
                            sharedModel.menuInfo?.foodTags),
                        currency = sharedModel.menuInfo?.currency.orEmpty(),
                        isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false,
                        quantityAdded = getItemQuantity(itemId),
                        isExpandedImage = sharedModel.menuInfo?.isItemImageExpandable ?: false &&
                            !stepperData.first,
                        false,
                        goldState = sharedModel.goldState != null,
                        false,
                        categoryRank = visibleItem.categoryRank,
                        false,
                        0,
                        stepperData = stepperData.second,
                        tagList = getItemTagList(itemId),
                        hideRightMargin = false,
                        isAnimated = true,
                        shouldSupportCart = hasCustomisationGroups(clonedItem))
                    .apply {
                        // The flag is cleared on the row even though its menuItem clone stays
                        // marked as recommended; itemHeight is null unless exactly four ids were
                        // given.
                        isRecommendedItem = false
                        itemHeight = resolvedItemHeight
                    })
                continue
            }

            // Grid rows carry index, their position in itemIds, so ids that were skipped leave
            // gaps in the positions. Their dishNameMaxLines is set after the loop.
            if (recommendationModel?.pageRecommendationType == "type_bottom_sheet_grid") {
                rvItems.add(
                    V2MenuInterstitialItemData(
                        menuItem = clonedItem,
                        foodTags = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            false,
                            null),
                        foodTagsAlt = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            true,
                            null),
                        footerTags = MenuCartUIHelper.buildFooterTags(
                            visibleItem.footerSlugs,
                            sharedModel.menuInfo?.foodTags),
                        currency = sharedModel.menuInfo?.currency.orEmpty(),
                        isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false,
                        quantityAdded = getItemQuantity(itemId),
                        isExpandedImage = sharedModel.menuInfo?.isItemImageExpandable ?: false &&
                            !stepperData.first,
                        false,
                        goldState = sharedModel.goldState != null,
                        false,
                        categoryRank = visibleItem.categoryRank,
                        false,
                        0,
                        false,
                        stepperData = stepperData.second,
                        tagList = sharedModel.getTags(clonedItem.tags).map { it.tagData }.toMutableList(),
                        scanCode = itemId,
                        hideRightMargin = false,
                        isDisabled = false,
                        isAnimated = true,
                        shouldSupportCart = hasCustomisationGroups(clonedItem),
                        position = index)
                    .apply {
                        // The isAnimated flag is set only when the row class is also a
                        // MenuRecommendedItemData.
                        isRecommendedItem = false
                        isInterstitialItem = true
                        (this as? MenuRecommendedItemData)?.isAnimated = true
                    })
                continue
            }

            // Only type_full_page and type_bottom_sheet reach this branch, because the grid type
            // was handled above.
            if (isBottomSheetOrFullPage()) {
                // A white separator with no side padding is placed before the first row, but only
                // when the caller's list starts out empty.
                if (rvItems.isEmpty()) {
                    rvItems.add(
                        SeparatorItemData(R.color.sushi_white).apply {
                            sidePadding = 0
                            separatorType = 16
                        })
                }
                val medias = clonedItem.media
                // An item with at least one media entry gets the image row. A null or empty media
                // list falls through to a plain MenuItemData.
                if ((medias?.size ?: 0) > 0) {
                    rvItems.add(
                        MenuItemDataWithImage(
                            menuItem = clonedItem,
                            foodTags = MenuCartUIHelper.buildFoodTags(
                                visibleItem,
                                sharedModel.menuInfo?.foodTags,
                                false,
                                null),
                            foodTagsAlt = MenuCartUIHelper.buildFoodTags(
                                visibleItem,
                                sharedModel.menuInfo?.foodTags,
                                true,
                                null),
                            null,
                            currency = sharedModel.menuInfo?.currency.orEmpty(),
                            isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false,
                            quantityAdded = getItemQuantity(itemId),
                            showDivider = false,
                            isAnimated = true,
                            shouldSupportRepeat = false,
                            shouldSupportReOrder = false,
                            showMenuOverlayForUnavailable = false,
                            categoryRank = visibleItem.dishCategoryRank,
                            categoryName = visibleItem.parentMenuName.orEmpty(),
                            parentMenuId = visibleItem.parentMenuId,
                            normalTextColor = "",
                            categoryId = visibleItem.categoryId,
                            null,
                            shouldSupportCart = true,
                            false,
                            stepperData = stepperData.second,
                            tagList = getItemTagList(itemId),
                            subtitleData = null,
                            tagData = null,
                            shouldSupportCustomisation = hasCustomisationGroups(clonedItem),
                            bottomTextData = null,
                            isFromInterstitial = true,
                            trackingSource = "o2_menu_interstitial"))
                    continue
                }

                rvItems.add(
                    MenuItemData(
                        menuItem = clonedItem,
                        foodTags = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            false,
                            null),
                        foodTagsAlt = MenuCartUIHelper.buildFoodTags(
                            visibleItem,
                            sharedModel.menuInfo?.foodTags,
                            true,
                            null),
                        null,
                        currency = sharedModel.menuInfo?.currency.orEmpty(),
                        isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false,
                        quantityAdded = getItemQuantity(itemId),
                        false,
                        isAnimated = true,
                        false,
                        false,
                        false,
                        categoryRank = visibleItem.dishCategoryRank,
                        categoryName = visibleItem.parentMenuName.orEmpty(),
                        parentMenuId = visibleItem.parentMenuId,
                        "",
                        categoryId = visibleItem.categoryId,
                        null,
                        shouldSupportCart = true,
                        1,
                        false,
                        stepperData = stepperData.second,
                        tagList = getItemTagList(itemId),
                        null,
                        tagData = null,
                        shouldSupportCustomisation = hasCustomisationGroups(clonedItem),
                        bottomTextData = null,
                        isFromInterstitial = true,
                        trackingSource = "o2_menu_interstitial"))
                continue
            }

            // Whether a divider follows depends on the position in itemIds, not among the rows
            // actually added. When the last id is skipped, the row before it still ends with a
            // divider.
            val showDivider = index < itemIds.size - 1
            // The default list row is built by the factory as a V1 card, with
            // menu_addon_recommendation as both the tracking metadata and the source name.
            val baseData = MenuItemData.getRecommendedMenuItemData(
                clonedItem,
                MenuCartUIHelper.buildFoodTags(visibleItem, sharedModel.menuInfo?.foodTags, false, null),
                MenuCartUIHelper.buildFoodTags(visibleItem, sharedModel.menuInfo?.foodTags, true, null),
                MenuCartUIHelper.buildFooterTags(visibleItem.footerSlugs, sharedModel.menuInfo?.foodTags),
                sharedModel.menuInfo?.currency.orEmpty(),
                sharedModel.menuInfo?.isCurrencySuffix ?: false,
                getItemQuantity(itemId),
                isExpandedImage = sharedModel.menuInfo?.isItemImageExpandable ?: false &&
                    !stepperData.first,
                false,
                goldState = sharedModel.goldState != null,
                false,
                categoryRank = visibleItem.categoryRank,
                0,
                false,
                stepperData = stepperData.second,
                tagList = sharedModel.getTags(clonedItem.tags).map { it.tagData }.toMutableList(),
                categoryId = itemId,
                hideRightMargin = false,
                isDisabled = false,
                isAnimated = true,
                forCardType = ForCardType.FOR_TYPE_V1,
                trackingMetadata = "menu_addon_recommendation",
                trackingSourceName = "menu_addon_recommendation",
                categoryName = clonedItem.parentMenuName.orEmpty(),
                parentMenuId = clonedItem.parentMenuId)
            baseData.isRecommendedItem = false
            // isAnimated is set only when the factory returned a MenuRecommendedItemData.
            val recommendedItem = baseData as? MenuRecommendedItemData
            if (recommendedItem != null) {
                recommendedItem.isAnimated = true
            }
            rvItems.add(baseData)
            if (showDivider) {
                rvItems.add(SeparatorItemData(R.color.sushi_grey_200).apply { sidePadding = 0 })
            }
        }

        // Grid names are measured against half of the display width, after removing three base
        // spacings and one extra spacing. For example, 1080 − 3×16 − 24 = 1008 gives a column
        // width of 504. Each measured line count is capped at 2.
        if (recommendationModel?.pageRecommendationType == "type_bottom_sheet_grid") {
            val availableWidth = ViewUtils.getDisplayWidth() -
                (ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 3) -
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            val columnWidth = availableWidth / 2
            rvItems.filterIsInstance<V2MenuInterstitialItemData>().forEach { interstitial ->
                val requiredLines = GradientUtils.getLineCount(
                    ResourceHelper.context,
                    TextData(interstitial.name),
                    columnWidth,
                    32).coerceAtMost(2)
                // maxLines starts at 0, so when there are no grid rows it stays 0 and nothing is
                // assigned.
                if (requiredLines > maxLines) {
                    maxLines = requiredLines
                }
            }
            // A second pass is needed because the largest count is only known after every name has
            // been measured. Applying it to all grid rows keeps the rows in both columns at the
            // same height.
            rvItems.filterIsInstance<V2MenuInterstitialItemData>().forEach { interstitial ->
                interstitial.dishNameMaxLines = maxLines
            }
        }
    }

    // ==================== 2. ADD LOGIC (add item to cart, tracking) ====================

    fun isCustomisationDisabled(): Boolean = recommendationModel?.shouldDisableCustomisation ?: false

    /**
     * Add an OrderItem to the selected add-ons (for items with customizations).
     * Merges with existing item if same groups config, otherwise adds as separate entry.
     * Returns total quantity for this item ID.
     */
    fun addToCart(item: OrderItem, quantity: Int): Int {
        // Cake items never merge, so each one becomes its own entry. Other items are added onto a
        // matching stored configuration when there is one.
        val existingItem = if (item.isCakeItem) null else findMatchingCartItem(item)
        // On a match the stored entry's quantity grows, for example from 2 by 1 to 3, and the
        // passed item is not stored.
        if (existingItem != null) {
            existingItem.quantity = existingItem.quantity + quantity
        } else if (selectedAddOns.containsKey(item.item_id)) {
            // The passed object itself is stored, and its quantity is overwritten with the
            // requested amount.
            item.quantity = quantity
            selectedAddOns[item.item_id]?.add(item)
        } else {
            val orderItems = ArrayList<OrderItem>()
            item.quantity = quantity
            orderItems.add(item)
            selectedAddOns[item.item_id] = orderItems
        }
        // Bottom sheet, full page and grid layouts log a dish action. Other layouts log an add
        // event with the restaurant id, item id, parent menu name, position and screen.
        if (isBottomSheetOrFullPage()) {
            sendDishEvent(
                name = "dish_add",
                itemId = item.item_id,
                trackingSource = trackingSourceId.orEmpty(),
                price = "${item.unit_cost}",
                position = "${orderedItemIds.indexOf(item.item_id)}",
                customisationState = getItemCustomisationState(recommendationModel, item.item_id),
                value = if (!item.imageUrl.isNullOrEmpty()) 1 else 0)
        } else {
            val builder = AnalyticsEventBuilder().apply {
                eventName = "O2MenuAddonAdded"
                var1 = sharedModel.resId.toString()
                var2 = item.item_id
                var3 = item.parentMenuName
                var4 = "${orderedItemIds.indexOf(item.item_id)}"
                var5 = if (isCustomizationScreen) "cust_screen" else "recommendation_screen"
            }
            GenericHeaderUtils.trackEvent(builder, 7, screenName.orEmpty())
        }
        // In direct mode a clone tagged with its source goes to the shared cart and to cart
        // tracking, while the selection keeps the original object.
        if (recommendationModel?.shouldAddToCartDirectly == true) {
            val cloneItem = item.clone() as OrderItem
            cloneItem.itemAddedSource = if (isBottomSheetOrFullPage()) "o2_menu_interstitial" else "menu_addon_recommendation"
            sharedModel.addOrUpdateItem(cloneItem, quantity)
            trackCartEvent(cloneItem, false)
        }
        // Returns the total for the id across all of its configurations. For example, entries of 1
        // and 2 return 3.
        return getItemQuantity(item.item_id)
    }

    /**
     * Handles a tap on add: customisable items open the repeat dialog, the detail page or the
     * customisation page; other items are added directly.
     */
    fun onAddClicked(
        data: MenuItemData,
        customizationDataSourceWeak: WeakReference<CustomizationLiveDataSource?>?
    ) {
        // The customisation flow runs only when the item is customisable and customisation is not
        // disabled; any other item is added one unit at a time through addMenuItem.
        val menuItem = CartSharedModel.CartSharedModelHelper.getZMenuItem(sharedModel, data.id)
        if (!isCustomisationDisabled() && CartHelper.CartItemsCounter.isCustomizable(menuItem)) {
            val itemId = data.id
            // When a last used customisation exists for this id, with selectedAddOns taken into
            // account, the repeat dialog is requested instead of a customisation page.
            if (sharedModel.getLastUsedCustomisationInCart(itemId, selectedAddOns) != null) {
                // Nothing happens when the weak reference is empty or the event holder is not a
                // MutableLiveData.
                val liveData = customizationDataSourceWeak?.get()?.getShowRepeatCustomisationEvent()
                    as? MutableLiveData<ConsumableEvent<CustomizationHelperData>> ?: return
                val helperData = CustomizationHelperData(
                    itemId,
                    data.categoryId,
                    data.menuName,
                    data.categoryName,
                    CartSharedModel.CartSharedModelHelper.getZMenuItem(sharedModel, itemId).boxDetails,
                    positionInRail = data.positionInRail,
                    trackingDishType = data.trackingDishType,
                    rank = data.rank,
                    orderItem = null,
                    menuItem = null,
                    isRecommendedItem = data.isRecommendedItem,
                    menuItemForWhichItIsRecommended = (data as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    menuId = data.menuId,
                    source = "menu_addon_recommendation",
                    isRepeatCustomisation = true,
                    actionType = CustomisationPageOpenActionType.SELECT_ITEM,
                    uniqueSelectionRequestId = uniqueRequestId,
                    selectedItems = selectedAddOns)
                // Set synchronously, so LiveData requires this to run on the main thread; the
                // other requests below use postValue.
                liveData.value = ConsumableEvent(helperData)
                return
            }
            val itemIdToOpen = data.id
            val itemToOpen = CartSharedModel.CartSharedModelHelper.getZMenuItem(sharedModel, itemIdToOpen)
            val helperData = CustomizationHelperData(
                itemIdToOpen,
                data.categoryId,
                data.menuName,
                data.categoryName,
                itemToOpen.boxDetails,
                positionInRail = data.positionInRail,
                trackingDishType = data.trackingDishType,
                rank = data.rank,
                orderItem = null,
                isRecommendedItem = data.isRecommendedItem,
                menuItemForWhichItIsRecommended = (data as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                menuId = data.menuId,
                source = "menu_addon_recommendation",
                actionType = CustomisationPageOpenActionType.SELECT_ITEM,
                uniqueSelectionRequestId = uniqueRequestId,
                selectedItems = selectedAddOns)
            // Items with a detail page open that page instead of the customisation page. When the
            // source is gone, the request is silently dropped.
            if (data.hasDetailPage) {
                (customizationDataSourceWeak?.get()?.getOpenItemDetailsEvent()
                    as? MutableLiveData<ConsumableEvent<CustomizationHelperData>>)
                    ?.postValue(ConsumableEvent(helperData))
                return
            }
            (customizationDataSourceWeak?.get()?.getOpenCustomisationEvent()
                as? MutableLiveData<ConsumableEvent<CustomizationHelperData>>)
                ?.postValue(ConsumableEvent(helperData))
            return
        }
        addMenuItem(data.id, null, 1, customizationDataSourceWeak)
    }

    /** Adds every selected add-on to the cart when selections are not added to the cart directly. */
    fun addSelectedAddOnsToCart() {
        // Runs only when the model explicitly says false, so a null model adds nothing. The stored
        // selection objects themselves go to the cart with their stored quantities, each one
        // tracked before it is added.
        if (recommendationModel?.shouldAddToCartDirectly == false) {
            for ((_, orderItems) in selectedAddOns) {
                for (item in orderItems) {
                    trackCartEvent(item, false)
                    item.itemAddedSource = if (isBottomSheetOrFullPage()) "o2_menu_interstitial" else "menu_addon_recommendation"
                    sharedModel.addOrUpdateItem(item, item.quantity)
                }
            }
        }
    }

    // ==================== 3. REMOVE LOGIC (remove selection, tracking) ====================

    fun findMatchingCartItem(item: OrderItem): OrderItem? {
        // An id with no stored entries has no match, so addToCart starts a new list or a new
        // entry.
        val itemsForId = selectedAddOns[item.item_id] ?: return null
        // An entry counts as customised only while customisation is enabled; when it is disabled,
        // no entry counts.
        val existingItemWithCustomization = itemsForId.firstOrNull {
            !isCustomisationDisabled() && CartHelper.CartItemsCounter.hasCustomisations(it)
        }
        // When neither the incoming item nor any stored entry is customised, the first entry is
        // the match, so repeated plain adds merge into a single entry. For example, two adds of 1
        // give one entry of 2.
        if (!(!isCustomisationDisabled() && CartHelper.CartItemsCounter.hasCustomisations(item)) &&
            existingItemWithCustomization == null) {
            return itemsForId[0]
        }
        // Customised items match only an entry that is the same object or that isSameItem judges
        // equal; otherwise null comes back and a new entry is created.
        return itemsForId.find { existingInCart ->
            existingInCart == item || CartHelper.CartItemsCounter.isSameItem(existingInCart, item)
        }
    }

    /**
     * Remove quantity from the selected add-ons.
     * Returns remaining quantity for this item ID.
     */
    fun removeFromCart(orderItemToRemove: OrderItem, quantity: Int): Int {
        // Cake items are never merged, so they are found by uuid instead of by configuration.
        var itemToUpdate: OrderItem? = if (orderItemToRemove.isCakeItem) {
            selectedAddOns[orderItemToRemove.item_id]?.find { it.uuid == orderItemToRemove.uuid }
        } else {
            findMatchingCartItem(orderItemToRemove)
        }
        if (itemToUpdate != null) {
            // Removing 1 from 3 leaves 2. Removing as much as the entry holds, or more, sets the
            // entry to 0 and drops it from the list.
            if (itemToUpdate.quantity - quantity > 0) {
                itemToUpdate.quantity = itemToUpdate.quantity - quantity
            } else {
                // The list exists here because itemToUpdate was taken from it under the same item
                // id.
                val itemsForId = selectedAddOns[orderItemToRemove.item_id]!!
                itemToUpdate.quantity = 0
                itemsForId.remove(itemToUpdate)
                // The emptied key is removed, so getItemQuantity returns 0 and addToCart later
                // starts a fresh list.
                if (itemsForId.size == 0) {
                    selectedAddOns.remove(itemToUpdate.item_id)
                }
            }
        }
        // The removal is tracked even when no stored entry matched.
        if (isBottomSheetOrFullPage()) {
            sendDishEvent(
                name = "dish_remove",
                itemId = orderItemToRemove.item_id,
                trackingSource = trackingSourceId.orEmpty(),
                price = "${orderItemToRemove.unit_cost}",
                position = "${orderedItemIds.indexOf(orderItemToRemove.item_id)}",
                customisationState = getItemCustomisationState(recommendationModel, orderItemToRemove.item_id),
                value = if (!orderItemToRemove.imageUrl.isNullOrEmpty()) 1 else 0)
        } else {
            val builder = AnalyticsEventBuilder().apply {
                eventName = "O2MenuAddonRemoved"
                var1 = sharedModel.resId.toString()
                var2 = orderItemToRemove.item_id
                var3 = orderItemToRemove.parentMenuName
                var4 = "${orderedItemIds.indexOf(orderItemToRemove.item_id)}"
                var5 = if (isCustomizationScreen) "cust_screen" else "recommendation_screen"
            }
            GenericHeaderUtils.trackEvent(builder, 7, screenName.orEmpty())
        }
        // In direct mode the cart removal uses a clone of the passed item with the requested
        // quantity, not the matched stored entry.
        if (recommendationModel?.shouldAddToCartDirectly == true) {
            val cloneItem = orderItemToRemove.clone() as OrderItem
            sharedModel.removeItem(cloneItem, quantity)
            trackCartEvent(cloneItem, true)
        }
        return getItemQuantity(orderItemToRemove.item_id)
    }

    /**
     * Handles a tap on remove: a customisable item with several selections opens the removal
     * dialog, otherwise one unit is removed.
     */
    fun onRemoveClicked(
        data: MenuItemData,
        customizationDataSourceWeak: WeakReference<CustomizationLiveDataSource?>?
    ) {
        val menuItem = CartSharedModel.CartSharedModelHelper.getZMenuItem(sharedModel, data.id)
        if (!isCustomisationDisabled() && CartHelper.CartItemsCounter.isCustomizable(menuItem)) {
            // This is the id's total across all configurations.
            val quantity = getItemQuantity(data.id)
            val lastUsedCustomisationInCart = sharedModel.getLastUsedCustomisationInCart(data.id, selectedAddOns)
            // The removal dialog opens only when more than one unit is selected and a last used
            // customisation exists; a single unit is removed directly.
            if (lastUsedCustomisationInCart != null && quantity > 1) {
                val liveData = customizationDataSourceWeak?.get()?.getShowRemoveCustomisationEvent()
                    as? MutableLiveData<ConsumableEvent<CustomizationHelperData>> ?: return
                // The request carries the last used customisation's item id and asks for a
                // quantity of 1.
                val helperData = CustomizationHelperData(
                    lastUsedCustomisationInCart.item_id,
                    menuName = data.menuName,
                    categoryName = data.categoryName,
                    quantity = 1,
                    positionInRail = data.positionInRail,
                    trackingDishType = data.trackingDishType,
                    rank = data.rank,
                    orderItem = null,
                    menuItem = null,
                    isRecommendedItem = data.isRecommendedItem,
                    menuItemForWhichItIsRecommended = (data as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    menuId = data.menuId,
                    source = "menu_addon_recommendation",
                    isRepeatCustomisation = true,
                    actionType = CustomisationPageOpenActionType.SELECT_ITEM,
                    uniqueSelectionRequestId = uniqueRequestId,
                    selectedItems = selectedAddOns)
                liveData.value = ConsumableEvent(helperData)
                return
            }
            // Customisable items with one unit, or with no known last customisation, are removed
            // directly as well.
            decrementItem(data.id, 1, customizationDataSourceWeak)
            return
        }
        decrementItem(data.id, 1, customizationDataSourceWeak)
    }

    // ==================== 4. UPDATE LOGIC (update quantity of item present in cart, tracking) ====================

    fun decrementItem(
        itemId: String?,
        quantity: Int,
        customizationDataSourceWeak: WeakReference<CustomizationLiveDataSource?>?
    ) {
        // A null id posts no update.
        if (itemId == null) return
        val itemsForId = selectedAddOns[itemId]
        // Units are taken from the first stored entry for the id. When no entry exists, nothing is
        // removed or tracked and the remaining count is 0.
        val totalRemaining = itemsForId?.firstOrNull()?.let { removeFromCart(it, quantity) } ?: 0
        // The UI is told about the clearing and given the id's remaining total even when nothing
        // was removed.
        customizationDataSourceWeak?.get()?.onCustomizationCleared()
        customizationDataSourceWeak?.get()?.getCustomizationStatus()?.let { liveData ->
            (liveData as? MutableLiveData<MenuItemPayload>)?.postValue(
                MenuItemPayload(itemId, totalRemaining))
        }
    }

    // ==================== 5. DATA LOGIC (computed values to be exposed to the UI) ====================

    /** Returns total selected quantity across all items */
    fun getTotalSelectedQuantity(): Int {
        // Sums every entry across every id. For example, {A: [2, 1], B: [1]} gives 4.
        return selectedAddOns.values.sumOf { list -> list.sumOf { item -> item.quantity } }
    }

    /** Returns quantity for a specific item ID */
    fun getItemQuantity(itemId: String): Int {
        // Ids with no entry give 0.
        return selectedAddOns[itemId]?.sumOf { it.quantity } ?: 0
    }

    /**
     * Builds the subtotal text from current selections: prefix, total price and, when it differs,
     * the discounted price after the struck-through total.
     * @param isCustomizable when true, the plural label is used even for a single item.
     * @param isPriceInvisible when price UI is invisible/GONE, pass true so the prefix is left empty.
     */
    fun buildSubtotalText(
        ugcAmount: Double,
        offer1ExtrasAmount: Double,
        isCustomizable: Boolean,
        isPriceInvisible: Boolean): SpannableString {
        // When the price is hidden the prefix is empty, and the price text keeps its leading
        // separator.
        val prefixStr = if (isPriceInvisible) {
            ""
        } else {
            val totalSelectedQty = getTotalSelectedQuantity()
            // The singular label is used only for exactly one unit of a non-customisable item.
            if (totalSelectedQty == 1 && !isCustomizable) addItemLabel else addItemsLabel
        }

        // Both subtotals come from the shared model, computed over the current selections only.
        val localSubTotal = sharedModel.getLocalSubtotal(selectedAddOns)
        val discountedLocalSubTotal = sharedModel.getDiscountedSubtotal(selectedAddOns)
        // ugcAmount is added only to the full total and offer1ExtrasAmount only to the discounted
        // total. The two totals are then compared with exact double equality.
        val grandTotal = localSubTotal + ugcAmount
        val grandTotalDiscounted = discountedLocalSubTotal + offer1ExtrasAmount

        var priceStr = ""
        // For example, a full total of 300 and a discounted total of 250 give "prefix 300  250",
        // with 300 struck through. Equal totals leave priceStr empty.
        if (grandTotal != grandTotalDiscounted) {
            priceStr = MenuCartUIHelper.formatCurrency(
                grandTotalDiscounted,
                sharedModel.currency,
                false,
                true)
        }
        val originalPriceStr = MenuCartUIHelper.formatCurrency(
            grandTotal,
            sharedModel.currency,
            false,
            true)
        // Without a distinct discounted price, the text is the prefix and the full total with no
        // span.
        return if (TextUtils.isEmpty(priceStr)) {
            SpannableString(amazonpay.silentpay.a.p(prefixStr, " ", originalPriceStr))
        } else {
            val spannableString = SpannableString(ViewInflater.concatWithDoubleSpace(prefixStr, " ", originalPriceStr, "  ", priceStr))
            // The strike starts after the prefix and the one-space separator passed first. For
            // example, a 9-character prefix and a 4-character price strike characters 10 to 14.
            val spanStart = prefixStr.length + 1
            spannableString.setSpan(strikethroughSpan, spanStart, spanStart + originalPriceStr.length, 33)
            spannableString
        }
    }

    /** Returns true when the recommendation page is bottom sheet or full page (O2 interstitial track). */
    fun isBottomSheetOrFullPage(): Boolean {
        // A null model or any other page type gives false, and that choice picks between the two
        // analytics event styles and cart sources used throughout.
        val type = recommendationModel?.pageRecommendationType
        return type == "type_full_page" || type == "type_bottom_sheet" || type == "type_bottom_sheet_grid"
    }

    /** Customisation state of the item for tracking: pre_select (recommendation has groups), customizable (isCustomizable), or non_customizable. */
    fun getItemCustomisationState(model: OpenAddOnRecommendationModel?, itemId: String): String {
        // Item ids are compared case-insensitively. pre_select is decided before the disabled flag
        // is read, so it is returned even when customisation is disabled.
        val skuHasGroups = (model?.items?.any { it.itemId.equals(itemId, ignoreCase = true) && !it.groups.isNullOrEmpty() } == true)
        if (skuHasGroups) return "pre_select"
        // An id missing from the menu map is reported as non_customizable.
        val menuItem = sharedModel.menuMap?.get(itemId) ?: return "non_customizable"
        return if (!isCustomisationDisabled() && CartHelper.CartItemsCounter.isCustomizable(menuItem)) "customizable" else "non_customizable"
    }

    /**
     * A customisation picked on the customisation page for the recommendation [recommendation]
     * (the sheet's current one, which becomes this handler's model) is applied to the selection.
     */
    fun handleCustomisationResult(resultModel: CustomiseItemSelectResultModel, recommendation: OpenAddOnRecommendationModel?) {
        // A non-null recommendation replaces the model, and null keeps the current one. With no
        // weak reference passed, the selection, tracking and cart steps run, but no UI events are
        // posted.
        recommendation?.let { recommendationModel = it }
        onCustomiseResult(resultModel, null)
    }

    fun onCustomiseResult(
        resultModel: CustomiseItemSelectResultModel,
        customizationDataSourceWeak: WeakReference<CustomizationLiveDataSource?>?
    ) {
        // Results tagged with another handler's request id are ignored.
        if (uniqueRequestId != resultModel.uniqueSelectionRequestId) return
        val remainingQty: Int
        // Each result is read in a fixed order: removal or addition first, then orderItem before
        // item.
        if (resultModel.isItemRemoval) {
            val itemId: String
            if (resultModel.orderItem != null) {
                val orderItemToRemove = resultModel.orderItem
                val quantity = resultModel.quantity
                if (orderItemToRemove != null) {
                    // A specific configuration is removed by matching, and the remaining total for
                    // its id is posted.
                    remainingQty = removeFromCart(orderItemToRemove, quantity)
                    customizationDataSourceWeak?.get()?.onCustomizationCleared()
                    customizationDataSourceWeak?.get()?.getCustomizationStatus()?.let { liveData ->
                        (liveData as? MutableLiveData<MenuItemPayload>)?.postValue(
                            MenuItemPayload(orderItemToRemove.item_id, remainingQty))
                    }
                }
            } else if (resultModel.item != null) {
                val item = resultModel.item
                if (item != null) {
                    itemId = item.id
                    // A removal given only a menu item takes units from the id's first stored
                    // entry.
                    decrementItem(itemId, resultModel.quantity, customizationDataSourceWeak)
                }
            }
        } else if (resultModel.orderItem != null) {
            val orderItem = resultModel.orderItem
            val quantity = resultModel.quantity
            if (orderItem != null) {
                // The returned configuration is added or merged, and the id's new total is posted.
                remainingQty = addToCart(orderItem, quantity)
                customizationDataSourceWeak?.get()?.onCustomizationCleared()
                customizationDataSourceWeak?.get()?.getCustomizationStatus()?.let { liveData ->
                    (liveData as? MutableLiveData<MenuItemPayload>)?.postValue(
                        MenuItemPayload(orderItem.item_id, remainingQty))
                }
            }
        } else if (resultModel.item != null) {
            val item = resultModel.item
            if (item != null) {
                // An addition given only a menu item is built into an order item by addMenuItem.
                addMenuItem(item.id, item, resultModel.quantity, customizationDataSourceWeak)
            }
        }
    }

    /**
     * Adds the given menu item, or the menu map's item for the id when none is passed. Even when
     * no item can be found, it still clears the customisation and posts a total of 0.
     */
    fun addMenuItem(
        itemId: String?,
        zMenuItemToBeAdded: ZMenuItem?,
        quantity: Int,
        customizationDataSourceWeak: WeakReference<CustomizationLiveDataSource?>?
    ) {
        itemId ?: return
        val resolvedItem = zMenuItemToBeAdded ?: sharedModel.menuMap?.get(itemId)
        var remainingQty = 0
        if (resolvedItem != null) {
            // The order item is built with the shared model's tags.
            val orderItem = CartHelper.CartItemsCounter.buildOrderItem(resolvedItem, tags = sharedModel.tags)
            remainingQty = addToCart(orderItem, quantity)
        }
        customizationDataSourceWeak?.get()?.onCustomizationCleared()
        customizationDataSourceWeak?.get()?.getCustomizationStatus()?.let { liveData ->
            (liveData as? MutableLiveData<MenuItemPayload>)?.postValue(
                MenuItemPayload(itemId, remainingQty))
        }
    }

    /**
     * Removal paths pass true and add paths pass false; the flag picks between the two event codes
     * sent, and the price mode follows the page layout.
     */
    fun trackCartEvent(item: OrderItem, restaurantWasClosed: Boolean) {
        val menuItem = CartSharedModel.CartSharedModelHelper.getZMenuItem(sharedModel, item.item_id)
        // Add-on names are taken from the groups of the menu item, not from the order item's
        // chosen groups.
        val addOns = ArrayList<String>()
        MenuTrackingImpl.collectGroups(menuItem.groups, addOns)
        // The cft value is read but not part of the event.
        sharedModel.restaurant?.cft
        MenuTrackingImpl.trackCartItemEvent(
            event = if (restaurantWasClosed) 2 else 1,
            resId = sharedModel.resId,
            restaurantName = sharedModel.restaurant?.name,
            item = item,
            currentState = sharedModel.initModel.source,
            primaryOrderType = sharedModel.initModel.orderType,
            currency = sharedModel.currencyCode,
            addOns = addOns,
            isProUser = sharedModel.proOfferData != null,
            priceMode = if (isBottomSheetOrFullPage()) "o2_menu_interstitial" else "menu_addon_recommendation",
            position = orderedItemIds.indexOf(item.item_id),
            trackingMetadata = menuItem.trackingMetadata,
            bookmarkStatus = MenuItemData.getBookmarkIdToggleState(menuItem),
            selectedFilters = sharedModel.selectedFilters)
    }

    /**
     * Returns the last built id order as a JSON array with ranks from 0. For example, ["a", "b"]
     * gives [{"rank":0,"item_id":"a"},{"rank":1,"item_id":"b"}].
     */
    fun buildIdsJson(): String {
        return try {
            val jsonArray = com.google.gson.JsonArray(orderedItemIds.size)
            var index = 0
            orderedItemIds.forEach { id ->
                val jsonObject = com.google.gson.JsonObject()
                jsonObject.addProperty("rank", index++)
                jsonObject.addProperty("item_id", id)
                jsonArray.add(jsonObject)
            }
            jsonArray.toString()
        } catch (e: JSONException) {
            h1.a0(e)
            ""
        }
    }

    /**
     * False when customisation is disabled or the item has no groups; the row builders use this to
     * mark rows as supporting customisation.
     */
    fun hasCustomisationGroups(item: ZMenuItem): Boolean {
        return !isCustomisationDisabled() && !CollectionUtils.isEmpty(item.groups)
    }

    /**
     * Tag slugs come from the model entry whose id matches case-insensitively. When no entry
     * matches, getTags receives null.
     */
    fun getItemTagList(id: String) = sharedModel.getTags(recommendationModel?.items?.find { item -> item.itemId.equals(id, true) }?.tagSlugs).map { it.tagData }.toMutableList()

    /**
     * Logs one impression with the restaurant id, item id, title, position, view source and
     * originating screen.
     */
    fun trackImpression(fromCustomizationScreen: Boolean, itemId: String, title: String?, position: String, viewSource: String?) {
        val builder = AnalyticsEventBuilder().apply {
            eventName = "O2MenuAddonImpression"
            var1 = "${sharedModel.resId}"
            var2 = itemId
            var3 = title
            var4 = position
            var5 = viewSource
            var6 = if (fromCustomizationScreen) "cust_screen" else "recommendation_screen"
        }
        GenericHeaderUtils.trackEvent(builder, 7, screenName.orEmpty())
    }

    /**
     * The arguments are forwarded by position. name becomes var2, trackingSource var3, itemId
     * var4, price var5, position var6, customisationState var7 and value var8. A null view type is
     * sent as an empty string.
     */
    fun sendDishEvent(name: String, itemId: String, trackingSource: String, price: String, position: String, customisationState: String, value: Int) {
        trackDishAction(name, itemId, trackingSource, price, position, customisationState, value, null)
    }

    /**
     * The first six variables are set on the builder and the last two through setVar.
     */
    fun trackDishAction(impression: String?, itemId: String, title: String?, price: String, position: String, value: String?, quantity: Int, viewType: String?) {
        val builder = AnalyticsEventBuilder().apply {
            eventName = "O2MenuInterstitialDishAction"
            var1 = "${sharedModel.resId}"
            var2 = impression
            var3 = title
            var4 = itemId
            var5 = price
            var6 = position
        }
        builder.setVar(7, value)
        builder.setVar(8, "$quantity")
        GenericHeaderUtils.trackEvent(builder, 9, viewType.orEmpty())
    }

    /**
     * Holds helpers that serialise a selection map to JSON and do not depend on any handler state.
     */
    companion object {

        /**
         * Serialize the current cart to a JSON string.
         */
        fun serializeCart(cartSnapshot: HashMap<String, ArrayList<OrderItem>>?, includeGroups: Boolean): String {
            val items = com.google.gson.JsonArray()
            var result = ""
            try {
                // A null snapshot skips the loop, so the result is "[]".
                cartSnapshot?.values?.forEach { orderItems ->
                    orderItems.forEach { orderItem ->
                        val orderItemElement = com.google.gson.JsonObject()
                        // Each order item becomes an object with its id, or an empty string when
                        // the id is null, together with its total cost and quantity.
                        orderItemElement.addProperty("catalogue_id", orderItem.item_id ?: "")
                        orderItemElement.addProperty("price", orderItem.total_cost)
                        orderItemElement.addProperty("quantity", orderItem.quantity)

                        // A failure while serialising groups is logged, and the item is still
                        // written without its groups.
                        if (includeGroups) {
                            try {
                                orderItemElement.add("groups", serializeGroups(orderItem))
                            } catch (e: Exception) {
                                h1.a0(e)
                            }
                        }
                        items.add(orderItemElement)
                    }
                }
                result = items.toString()
            } catch (e: JSONException) {
                h1.a0(e)
            }
            return result
        }

        /**
         * Each group becomes {id, name, items}, and every chosen sub-item is written as {id,
         * name}.
         */
        fun serializeGroups(orderItem: OrderItem): com.google.gson.JsonArray? {
            return try {
                val groups = com.google.gson.JsonArray()
                orderItem.groups.forEach { group ->
                    val groupItem = com.google.gson.JsonObject()
                    val suggestions = com.google.gson.JsonArray()
                    groupItem.addProperty("id", group.id)
                    groupItem.addProperty("name", group.name)
                    group.items.forEach { groupSubItem ->
                        val item = com.google.gson.JsonObject()
                        item.addProperty("id", groupSubItem.item_id)
                        item.addProperty("name", groupSubItem.item_name)
                        suggestions.add(item)
                    }
                    groupItem.add("items", suggestions)
                    groups.add(groupItem)
                }
                groups
            } catch (e: JSONException) {
                h1.a0(e)
                null
            }
        }
    }
}
