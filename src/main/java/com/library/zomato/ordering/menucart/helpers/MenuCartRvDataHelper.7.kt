package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuSeparatorVR
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSpacingVR
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonItemVR
import kotlin.Pair
import kotlin.Triple

class MenuCartRvDataHelper(
    private val filterHelper: MenuFilterChecker,
) : MenuItemDataBuilder(), CartHelper2, MenuCartDataProvider {

    fun buildPorItems(
        orderItems: ArrayList<OrderItem>,
        curatorModel: MenuCuratorModel,
        version: Version,
    ): ArrayList<MenuItemData> {
        // Order lines whose item_id is missing from menuItemsById are dropped. The index still
        // counts every order line, so indexInRect can skip numbers.
        return orderItems.mapIndexedNotNullTo(ArrayList()) { index, orderItem ->
            val parsedMenuItem = curatorModel.menuItemsById?.get(orderItem.item_id) ?: return@mapIndexedNotNullTo null
            
            val firstTimeData = computeStepperState(
                parsedMenuItem,
                curatorModel.data.menus,
                curatorModel.data.menuTabs,
            )
            buildMenuItemData(
                curatorModel = curatorModel,
                parsedMenuItem = parsedMenuItem,
                isFirstTimeAdd = firstTimeData.first,
                addCtaText = firstTimeData.second,
                indexInRect = index,
                categoryName = parsedMenuItem.parentMenuName,
                categoryId = parsedMenuItem.parentMenuId,
                forCardType = "menu_por_card",
            ).apply {
                // porItem is set on every item built here, before the price fields are filled in.
                this.porItem = true
                // On V2 a flat-rate item shows its unit cost as the unit price, and its discount
                // tag is cleared.
                if (version == Version.V2) {
                    val offerData = parsedMenuItem.offerData
                    
                    if (offerData is FlatRateOffer) {
                        unitPrice =
                            TextData(
                                MenuCartUIHelper.formatUnitPriceText(
                                    MenuCartUIHelper.formatPrice(
                                        orderItem.unit_cost,
                                        curatorModel.data.currency,
                                        curatorModel.data.isCurrencySuffix,
                                        true,
                                    ),
                                ),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                1,
                            )
                        discountTag = null
                    }
                }
                // Price of the item after its offer is applied
                discountPrice = run {
                    // The offer is applied to this order line's unit_cost, not to the menu item's
                    // listed price. The result is formatted as a price string.
                    val offerData = parsedMenuItem.offerData
                    var finalPrice = orderItem.unit_cost
                    
                    // A missing or zero cap means the discount is not capped
                    val maxAmountThreshold =
                        when (offerData) {
                            is PercentageOffer -> offerData.maxAmount?.toDouble() ?: 0.0
                            is AbsoluteOffer -> offerData.maxAmount?.toDouble() ?: 0.0
                            else -> 0.0
                        }.let { if (it == 0.0) Double.MAX_VALUE else it }

                    when (offerData) {
                        is PercentageOffer -> {
                            // Percentage discount capped at maxAmount. For example, 20% of 250 is
                            // 50; with a cap of 40 the price becomes 210, and with no cap it
                            // becomes 200.
                            finalPrice =
                                finalPrice.minus(
                                    minOf(
                                        offerData.value / 100.0 * finalPrice, maxAmountThreshold,
                                    ),
                                )
                        }
                        is AbsoluteOffer -> {
                            val discountValue =
                                minOf(
                                    maxAmountThreshold, offerData.value.toDouble(),
                                )
                            // The price never goes below zero. For example, a discount of 100 on a
                            // unit cost of 80 gives 0.
                            finalPrice = if (finalPrice >= discountValue) finalPrice.minus(discountValue) else 0.0
                        }
                        is FlatRateOffer -> {
                            // A flat rate replaces the price only when the unit cost is at least
                            // the flat value. A cheaper line keeps its own unit cost.
                            if (finalPrice >= offerData.value) {
                                // When modifier groups are excluded, each "modifier_group" is
                                // sorted by ascending price and its first `min` items are included
                                // in the flat rate. Only the remaining items are added. For
                                // example, with min 1 and modifiers priced 30 and 10, the sorted
                                // order is 10 then 30, so 30 is added. Groups of other entity
                                // types add nothing.
                                finalPrice =
                                    if (offerData.excludeModifierGroup == true) {
                                        // Modifier items beyond the group's minimum are charged on top of the flat rate
                                        offerData.value
                                            .plus(
                                                orderItem.groups.fold(0.0) { accumWithinGroup, orderGroup ->
                                                    accumWithinGroup +
                                                        orderGroup.items.sortedBy { it.price }.foldIndexed(0.0) { index, accum, orderItem ->
                                                            if (orderGroup.entityType == "modifier_group" &&
                                                                index >= orderGroup.min
                                                            ) {
                                                                accum.plus(orderItem.price)
                                                            } else {
                                                                accum
                                                            }
                                                        }
                                                },
                                            )
                                    } else {
                                        // Without the exclusion flag, modifiers are covered by the
                                        // flat value, whatever they cost.
                                        offerData.value
                                    }
                            }
                        }
                        else -> {}
                    }
                    MenuCartUIHelper.formatPrice(finalPrice, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true)
                }
            }
        }
    }

    /**
     * Headers are matched by highlightId. Items and category headers are matched by id.
     */
    override fun matchesItemId(
        itemId: String,
        data: UniversalRvData,
    ) = when (data) {
        is MenuHeaderData -> data.highlightId == itemId
        is MenuItemData -> data.id == itemId
        is MenuCategoryHeaderData -> data.id == itemId
        else -> false
    }
    
    override fun getGoldStateData(
        menuInfo: ZMenuInfo?,
        inputState: GoldState?,
    ): OrderGoldStateData? {
        var state: GoldState? = inputState
        val data = menuInfo?.goldData
        // A state removed because of salt is looked up as UNLOCK_VISIBLE. A null state matches
        // only an entry whose stateType is null, and the result is null when none matches.
        if (state == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
            state = GoldState.UNLOCK_VISIBLE
        }
        return data?.states?.firstOrNull {
            state?.state == it.stateType
        }
    }
    
    override fun getRecommendedItemData(
        id: String,
        curatorModel: MenuCuratorModel,
        sourceForDishModification: String,
        selectedItemMenuId: String,
    ): MenuRecommendedItemData? {
        // Returns null unless the item exists, is visible and passes the current menu filter.
        val parsedMenuItem =
            curatorModel.menuItemsById
                ?.get(id)
                ?.takeIf {
                    val filterData = curatorModel.menuFilter
                    val menuInfo = curatorModel.data
                    it.isVisible && filterHelper.matchesFilter(
                        it,
                        filterData,
                        true,
                        menuInfo,
                        menuInfo?.shouldFilterCustomisations() ?: false,
                    )
                } ?: return null
        // isRecommendedItem is set on the clone, not on the instance held in menuItemsById. That
        // instance is passed separately as unModifiedParsedItem.
        val deepCopyParsedItem = parsedMenuItem.clone() as ZMenuItem
        deepCopyParsedItem.isRecommendedItem = true
        // Quantity is summed over every order line with this id, since one item can sit in the
        // cart under several customisations. It is 0 when the item is not in the cart.
        val quantity = curatorModel.orderItemsById?.get(id)?.fold(0) { totalAccum, item -> totalAccum + item.quantity } ?: 0
        val stepperState =
            computeStepperState(
                parsedMenuItem, curatorModel.data?.menus, curatorModel.data?.menuTabs,
            )
        // A recommendation is built only when the stepper state's first flag is false. Otherwise
        // this returns null.
        return if (!stepperState.first) {
            buildRecommendedMenuItem(
                forCardType = ForCardType.FOR_TYPE_V1.name,
                deepCopyParsedItem = deepCopyParsedItem,
                unModifiedParsedItem = parsedMenuItem,
                curatorModel = curatorModel,
                quantityWithGroups = quantity,
                quantityWithoutGroups = 0,
                stepperState = stepperState,
                ignoreDishCategoryRank = false,
                identifier = id,
                isImageShown = false,
                recommendedItemDish = null,
                indexInRect = 0,
                recommendationSubtitle = "",
                addedFromReOrder = false,
                sourceForDishModification = sourceForDishModification,
                type = "",
                selectedItemMenuId = selectedItemMenuId,
            ) as MenuRecommendedItemData?
        } else {
            null
        }
    }
    
    override fun getCategoryData(
        curatorModel: MenuCuratorModel,
        menuId: String,
        categoryId: String,
        locateItemList: Boolean,
        tabId: String?,
        shouldApplyFilters: Boolean,
    ): Triple<UniversalRvData, List<UniversalRvData>, Boolean>? {
        // Returns null if the tab, menu or category cannot be found. A null tabId matches only a
        // tab whose id is null.
        val selectedTab = curatorModel.data.menuTabs?.firstOrNull { it != null && it.id == tabId } ?: return null
        val selectedMenu = selectedTab.menus?.filterNotNull()?.firstOrNull { it.id == menuId } ?: return null
        val category = selectedMenu.categories?.filterNotNull()?.firstOrNull { it.id == categoryId } ?: return null
        return buildCategorySection(
            category = category,
            menu = selectedMenu,
            menuTab = selectedTab,
            preSelectMenuItem = locateItemList,
            curatorModel = curatorModel,
            shouldApplyFilters = shouldApplyFilters,
        )
    }
    
    override fun getItemsCardList(
        curatorModel: MenuCuratorModel,
    ): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        curatorModel.data.itemsCardData?.let { itemsCardData ->
            val collapseConfig =
                itemsCardData.config?.cardsCollapseConfig
            val collapseCount = collapseConfig?.collapseCount ?: 0
            // A missing or zero collapseCount yields an empty list. Otherwise only the cards at or
            // beyond collapseCount are added, followed by a "see_less" button. For example, with a
            // count of 3 and 5 cards, cards 3 and 4 are added, then the button.
            if (collapseCount > 0) {
                itemsCardData.cards?.forEachIndexed { index, item ->
                    if (index >= collapseCount) {
                        addPreviousOrderRail(itemsCardData, list, item, curatorModel)
                    }
                }
                if (collapseConfig != null) {
                    collapseConfig.collapseButtonData?.let { buttonData ->
                        list.add(
                            buildStepperButtonData("see_less", buttonData, null),
                        )
                    }
                }
            }
        }
        return list
    }
    
    override fun getRvRenderers(communicator: MenuCartCommunicator): ArrayList<UniversalViewRenderer<*, *>> {
        return arrayListOf(
            MenuItemVR(communicator),
            MenuHeaderVR(communicator),
            MenuCategoryHeaderVR(communicator),
            MenuSeparatorVR(),
            UniversalSpacingVR(),
            ZButtonItemVR(),
        )
    }
    
    override fun getMenuItemData(
        curatorModel: MenuCuratorModel,
        id: String,
    ): MenuItemData? =
        curatorModel.menuItemsById
            ?.get(id)
            ?.let {
                val addCtaData =
                    computeStepperState(
                        it,
                        curatorModel.data.menus,
                        curatorModel.data.menuTabs,
                    )
                // indexInRect takes the item's dishCategoryRank rather than a position in a list.
                buildMenuItemData(
                    curatorModel,
                    parsedMenuItem = it,
                    isFirstTimeAdd = addCtaData.first,
                    addCtaText = addCtaData.second,
                    indexInRect = it.dishCategoryRank,
                    categoryName = it.parentMenuName,
                    categoryId = it.parentMenuId,
                    forCardType = "menu",
                )
            }
    
    override fun getItemsFilterData(
        curatorModel: MenuCuratorModel,
        fetchAllTabs: Boolean,
    ): UniversalRvData? {
        // Returns null when showItemsFilter is false. The return inside also exits the function.
        // The "menu_filter_type_default" version gives search data; any other version, or a
        // missing menuConfig, gives horizontal pills.
        curatorModel.data.showItemsFilter
            .takeIf { it }
            ?.also {
                return if (curatorModel.menuConfig?.menuFilterVersion == "menu_filter_type_default") {
                    buildFilterSearchData(
                        curatorModel,
                        removeOthercategoriesByDefault = false,
                        fetchAllTabs,
                    )
                } else {
                    buildHorizontalPillData(
                        curatorModel,
                        removeOthercategoriesByDefault = false,
                        fetchAllTabs,
                    )
                }
            }
        return null
    }
    
    override fun buildInteractionList(
        onItemToggle: MenuRvInteractionImpl,
        onAddonQuantityChanged: MenuRvInteractionImpl,
    ): ArrayList<UniversalRvData> = MenuRvInteractionHelper.buildInteractionItems(onItemToggle, onAddonQuantityChanged, true)
    
    override fun getMenuPairData(
        curatorModel: MenuCuratorModel,
        menuId: String,
        locateItemList: Boolean,
        tabId: String?,
        shouldApplyFilters: Boolean,
    ): Pair<MenuHeaderData, List<UniversalRvData>>? {
        val selectedTab = curatorModel.data.menuTabs?.firstOrNull { it != null && it.id == tabId } ?: return null
        val allMenus = selectedTab.menus?.filterNotNull() ?: return null
        // indexOfFirst yields -1 when no menu in the tab has this id.
        val menuIndex = allMenus.indexOfFirst { it.id == menuId }
        return ListUtils.getItemSafely(menuIndex, allMenus)?.let {
            // shouldApplyFilters is passed on as applyAutoExpand.
            buildMenuSections(
                menu = it,
                menuTab = selectedTab,
                preSelectMenuItem = locateItemList,
                curatorModel = curatorModel,
                applyAutoExpand = shouldApplyFilters,
            )
        }
    }
    
    override fun getMenuFilterChecker(): MenuFilterChecker = filterHelper

    companion object
}
