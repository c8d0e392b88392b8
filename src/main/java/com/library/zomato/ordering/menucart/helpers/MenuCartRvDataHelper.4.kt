package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuTabInfoData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.Pair

// Builds the menu's recycler-view data.
class MenuCartRvDataHelper(
    @JvmField val filterHelper: MenuFilterChecker
) : MenuItemDataBuilder(), CartHelper2, MenuCartDataProvider {

    /**
     * Returns the tab's rows in display order along with the FAB category list for the same tab.
     */
    override fun curateTab(
        curatorModel: MenuCuratorModel,
        tabId: String?,
        isDefault: Boolean?,
        isFirstTime: Boolean,
        curationSource: String?
    ): Pair<List<UniversalRvData>, List<MenuFab.FabListData>> {
        // A null isDefault counts as false. The flag is set even when no tab matches.
        menuCustomisationFilterChecker.isDefault = isDefault ?: false
        // A tab with a null or blank id never matches, so a null or blank tabId always yields the
        // empty result.
        val tab = curatorModel.data.menuTabs?.find {
            it?.id.isNullOrBlank().not() && it?.id == tabId
        }

        if (tab != null) {
            // This matching is case-insensitive and must stay identical to the check before the
            // stop calls, so the page trace started here is always stopped.
            if (curationSource.equals("curation_source_default", true)) {
                PerfTracker.startTrace("MENU_CURATION")
                JumboPerfTrace.startTrace("MENU_CURATION")
            }
            JumboPerfTrace.startTrace("MENU_ITEM_CURATION_TIME")

            val updatedMenuFabButtonData = ArrayList<MenuFab.FabListData>()

            val curatedMenuSectionsData = ArrayList<UniversalRvData>()

            val menuInfo = curatorModel.data
            val hasMultipleItemIds = hasMultipleItemIds(tab.heroRailData)
            val subTabMode = curatorModel.isSubTabMode()

            // The previous-order rail shows only items visible under the current filter, and is
            // omitted when none remain.
            curatorModel.data.previousOrderRailData?.let { pushRail ->
                val filteredOrderItems = curatorModel.data.porOrderItems?.filter {
                    isItemVisibleInFilter(curatorModel, it.item_id)
                } as ArrayList<OrderItem>
                val updatedPorOrderItems =
                    buildPorItems(filteredOrderItems, curatorModel, pushRail.version)
                if (filteredOrderItems.isNotEmpty()) {
                    curatedMenuSectionsData.add(
                        PreviousOrderRailRVData(
                            filteredOrderItems,
                            pushRail.header,
                            curatorModel.hasCart,
                            addButtonData = buildAddButtonData(
                                curatorModel.addButtonState,
                                curatorModel.hasCart
                            ),
                            formatOrderItemsTotal(
                                curatorModel.data.currency,
                                filteredOrderItems,
                                curatorModel.data.isCurrencySuffix
                            ),
                            curatorModel.data.restaurant?.id ?: 0,
                            false,
                            version = pushRail.version,
                            porExtraData = updatedPorOrderItems,
                            currency = curatorModel.data.currency,
                            isCurrencySuffix = curatorModel.data.isCurrencySuffix
                        )
                    )
                }
            }
            // ItemsCardData
            curatorModel.data.itemsCardData?.let { itemsCardData ->
                // Extract collapse parameters
                val collapseCount =
                    itemsCardData.config?.cardsCollapseConfig?.collapseCount ?: 0
                // With collapseCount n > 0, only the first n cards are added, plus one see-more
                // button at index n; later cards are skipped. For example, 5 cards with n = 2 add
                // cards 0 and 1 and a button carrying 3 remaining. If there are n cards or fewer,
                // index n is never reached and no button is added.
                itemsCardData.cards?.forEachIndexed { index, it ->
                    if (collapseCount > 0) {
                        if (index < collapseCount) {
                            addPreviousOrderRail(itemsCardData,curatedMenuSectionsData, it, curatorModel)
                        } else if (index == collapseCount) {
                            // remainingCards is the number of cards hidden behind the see-more
                            // button: the total size minus collapseCount.
                            val remainingCards = (itemsCardData.cards?.size ?: 0) - collapseCount
                            val seeMoreData =
                                itemsCardData.config?.cardsCollapseConfig?.buttonData
                            seeMoreData?.let {
                                curatedMenuSectionsData.add(buildStepperButtonData("see_more",seeMoreData, remainingCards))
                            }
                        }
                    } else {
                        addPreviousOrderRail(itemsCardData,curatedMenuSectionsData, it, curatorModel)
                    }
                }
            }

            val superHitDishesList = ArrayList<SuperHitMenuItemData>()
            curatorModel.data.superHitCardData?.items?.let { itemDataList ->
                // Position counts only the items that pass validation
                var position = 1
                itemDataList.forEach { itemData ->
                    curatorModel.items?.get(itemData.id)?.let { item ->
                        if (!isItemValid(item, null, curatorModel)) return@forEach
                        val rv = buildMenuItemData(
                            curatorModel = curatorModel,
                            item = item,
                            position = position,
                            showVisualItemTrackingData = true,
                        )
                        rv.hasAnyItemWithImage = curatorModel.hasAnyItemWithImage
                        (rv as? SuperHitMenuItemData)?.let { resData ->
                            resData.setHeaderData(itemData.header)
                            resData.setCardType(curatorModel.data.superHitCardData?.cardType)
                            resData.setSource(
                                curatorModel.data.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                            )
                            // A true hide flag clears the value, and otherwise the existing value
                            // is kept. The same holds for share body and additional info.
                            resData.setSocialButtonsList(
                                if (curatorModel.data.superHitCardData?.shouldHideLikeOption == true) null else resData.getSocialButtonsList()
                            )
                            resData.setSharePostBody(
                                if (curatorModel.data.superHitCardData?.shouldHideShareOption == true) null else resData.getSharePostBody()
                            )
                            resData.setAdditionalInfoData(
                                if (curatorModel.data.superHitCardData?.shouldHideAdditionalInfo == true) null else resData.getAdditionalInfoData()
                            )
                            resData.setSourceForDishModification(
                                curatorModel.data.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                            )
                            resData.setImageSize(ResourceHelper.getDimensionPixelOffset(R.dimen.size_120))
                            resData.setStepperSize(4)
                            resData.setStepperContainerWidth(ResourceHelper.getDimensionPixelOffset(R.dimen.size_120))
                        }
                        // This comparison is case-insensitive. It runs after the flag set from
                        // curatorModel, so full-width cards always end up with images hidden.
                        if (curatorModel.data.superHitCardData?.cardType.equals(
                                "full_width_image_card",
                                true
                            )
                        ) {
                            rv.setShowImage(false)
                            rv.setHasAnyItemWithImage(false)
                        }
                        (rv as? SuperHitMenuItemData)?.let {
                            superHitDishesList.add(it)
                        }
                        // This is reached only for items found and valid, so superhit positions
                        // start at 1 and have no gaps.
                        position++
                    }
                }
            }

            // The carousel is added only when at least one superhit item was built.
            if (!ListUtils.isEmpty(superHitDishesList)) {
                curatedMenuSectionsData.add(
                    SuperHitMenuItemCarouselData(
                        superHitDishesList,
                        indicatorColorData = curatorModel.data?.superHitCardData?.indicatorColorData
                    )
                )
            }
            /*offer quick nav strip card*/
            val offerCard = curatorModel.data?.offerQuickNavStrip?.firstOrNull()
            val navStripData = curatorModel.navStripDataBuilder?.buildQuickNavStripData()
            navStripData?.let {
                curatedMenuSectionsData.add(it)
                // The separator is added only together with the nav strip, directly below it.
                var separator = SeparatorItemData(R.color.sushi_indigo_050)
                separator.setSidePadding(ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0))
                separator.setSeparatorType(16)
                separator.bgColorData =
                    ColorData("indigo", "050")
                curatedMenuSectionsData.add(separator);
            }

            val brandMenuFilter = curatorModel.menuFilter
            val brandMenuFilterData = brandMenuFilter?.filterMenu
            // When the hero rail has multiple item ids, menus with zero items are kept as well.
            val hasAnyItemOrHeroRailData = hasMultipleItemIds
            val shouldShowFilter = brandMenuFilterData != null

            // Pre-filter menus before loop: keep menus with items (or a hero rail),
            // and in sub-tab mode only those without a dynamic menu type
            val validMenus = tab.menus?.deepCopy()?.filter { menu ->
                val isCategoryValid: Boolean = menu.itemCount > 0 || hasAnyItemOrHeroRailData

                when {
                    // In sub-tab mode, menus with a dynamic menu type are dropped.
                    subTabMode -> isCategoryValid && menu.dynamicMenuType.isNullOrBlank()
                    else -> isCategoryValid
                }
            }

            var totalVisibleCategoryCount = 0
            validMenus?.forEachIndexed { idx, menu ->
                val shouldHideSeparatorForLastCategory =
                    idx == tab.menus.lastIndex || !(curatorModel.data.isShouldDisableMenuCategorisation)
                val menuSectionData = buildMenuSections(
                    menu = menu,
                    menuTab = tab, showItems = !menu.isCollapsible || menu.isExpandedByDefault,
                    curatorModel = curatorModel,
                    showSeparator = shouldHideSeparatorForLastCategory && curatorModel.data.menuConfig?.shouldHideSeparatorsBetweenHeader() != true,
                )
                // Only menus with items get a header, a FAB entry and a place in
                // totalVisibleCategoryCount. Empty menus kept because of the hero rail still add
                // their section rows.
                if (menu.itemCount > 0) {
                    totalVisibleCategoryCount++
                    menuSectionData.first?.let { menuHeaderData ->
                        if (!curatorModel.data.isShouldDisableMenuCategorisation && !shouldShowFilter) {
                            // Menu header row
                            buildMenuHeader(
                                curatorModel = curatorModel,
                                menu = menu,
                                menuHeaderData = menuHeaderData
                            )?.let { curatedMenuSectionsData.add(it) }

                            // Handle FAB sub-category logic
                            val fabCategoryList = ArrayList<MenuFab.FabListData>()
                            val shouldShowSubCategoryInFab =
                                curatorModel.data.menuFabButtonData?.fabListConfigData?.shouldShowSubCategoryInFab

                            if (shouldShowSubCategoryInFab == true) {
                                val subCategoryFabList = ArrayList<MenuFab.FabListData>()
                                menu.categories?.forEach { category ->
                                    if (!category.name.isNullOrEmpty()) {
                                        // A sub-category's count is the number of its items that
                                        // pass the current filter, while the parent entry uses the
                                        // unfiltered menu.itemCount. For example, a menu of 10
                                        // items with a category where 3 match shows 10 on the
                                        // parent and 3 on the sub-entry.
                                        val matchingItemCount = category.items?.deepCopy()?.filter {
                                            filterHelper.isItemVisible(
                                                menu,
                                                it,
                                                filterHelper.getFilterMatchingResult(
                                                    it,
                                                    curatorModel.menuFilter,
                                                    menuInfo = curatorModel.data,
                                                    shouldFilterCustomisations = curatorModel.data.shouldFilterCustomisations(),
                                                ),
                                                curatorModel.menuFilter
                                            )
                                        }?.size ?: 0
                                        // Sub-categories with a blank name or no matching items
                                        // get no FAB entry.
                                        if (matchingItemCount > 0) {
                                            val subCategoryData = MenuFab.FabListData(
                                                category.name,
                                                matchingItemCount.toString(),
                                                menuHeaderData.highlightId,
                                                isFavourite = menu.isFavorite,
                                                subList = null,
                                                categoryId = category.id,
                                                belongsTo = "sub_category",
                                                parentMenuId = menu.id
                                            )
                                            subCategoryFabList.add(subCategoryData)
                                        }
                                    }
                                }
                                fabCategoryList.addAll(subCategoryFabList)
                            }

                            val fabCategoryData = MenuFab.FabListData(
                                name = menu.name,
                                count = menu.itemCount.toString(),
                                highlightId = menuHeaderData.highlightId,
                                isFavourite = menu.isFavorite,
                                subList = if (ListUtils.isEmpty(fabCategoryList)) null else fabCategoryList
                            )

                            updatedMenuFabButtonData.add(fabCategoryData)
                        }
                    }
                }
                curatedMenuSectionsData.addAll(menuSectionData.second)
            }

            // The filter header is added only if at least one row exists. Later inserts at index 0
            // push it below them.
            if (brandMenuFilterData != null && curatedMenuSectionsData.isNotEmpty()) {
                buildMenuHeader(
                    curatorModel = curatorModel,
                    menu = brandMenuFilterData,
                    menuHeaderData = null
                )?.let { filterHeader -> curatedMenuSectionsData.add(0, filterHeader) }
            }

            // Horizontal items data
            curatorModel.data.horizontalScrollableItemsData?.let { horizontalScrollableItemsData ->
                val list = ArrayList<UniversalRvData>()
                horizontalScrollableItemsData.items?.forEachIndexed { index, item ->
                    curatorModel.items?.get(item)?.let {
                        // Skipping an invalid or missing item does not hold back index. Positions
                        // here are zero-based and can have gaps: for items a, b, c with b invalid,
                        // the rows get positions 0 and 2.
                        if (!isItemValid(it, null, curatorModel)) return@let
                        val stepperData =
                            computeStepperState(
                                it, curatorModel.data.menus, curatorModel.data.menuTabs
                            )
                        val menuItemData = buildMenuItemData(
                            curatorModel = curatorModel,
                            item = it,
                            position = index,
                            menuName = horizontalScrollableItemsData.menuName ?: it.parentMenuName,
                            menuId = it.parentMenuId,
                            showStepper = stepperData.first,
                            stepperCount = stepperData.second
                        )
                        val snippet = buildSnippetType70(
                            curatorModel,
                            it,
                            index,
                            horizontalScrollableItemsData.menuName ?: it.menuName,
                            curatorModel.menuConfig?.horizontalScrollableItemConfig?.data as? V2ImageTextSnippetType70Data,
                            menuItemData
                        )
                        list.add(snippet)
                    }
                }
                if (list.isNotEmpty()) {
                    // The rail is inserted first and the title second, so the title sits directly
                    // above the rail.
                    curatedMenuSectionsData.add(
                        0,
                        HorizontalRvData(list, bgColor = getPageBgColor(curatorModel))
                    )
                    if (horizontalScrollableItemsData?.title != null) {
                        curatedMenuSectionsData.add(
                            0,
                            TitleRvData(
                                title = horizontalScrollableItemsData.title,
                                bgColor = getPageBgColor(curatorModel)
                            )
                        )
                    }
                }
            }

            // Clear-filters header when a selected filter has recommended filters
            var clearFiltersData: SnippetHeaderType4DataV2? = null
            curatorModel.menuConfig?.clearFiltersConfig?.snippetData?.let {
                clearFiltersData = it as? SnippetHeaderType4DataV2
            }
            clearFiltersData?.let {
                val customisationData =
                    curatorModel.menuFilter?.filters?.firstOrNull { it.codeAndRecommendedFiltersMap.isNotEmpty() }
                // The clear-filters header is appended only when some active filter has
                // recommended filters and at least one row exists. It is added as a copy with the
                // clear_filters action, so the config's snippetData itself is not modified.
                if (customisationData != null && curatedMenuSectionsData.isNotEmpty()) {
                    val data = it.copy(
                        actionItemData = ActionItemData("clear_filters")
                    )
                    curatedMenuSectionsData.add(data)
                }
            }

            // This counts every row built so far, including the filter header and horizontal rail
            // inserted at the top. It is true only in sub-tab mode with 0 to 2 rows.
            val isSubTabModeValue =
                subTabMode && curatedMenuSectionsData.size < 3

            // When there is more than one top snippet and the menu info has no menus,
            // addMenuSections is skipped entirely.
            if ((menuInfo.topSnippets?.size ?: 0) > 1 && menuInfo.menus.size == 0) {
            }
            else {
                addMenuSections(
                    tempList = curatedMenuSectionsData,
                    menuInfo = menuInfo,
                    footerItems = getFooterItems(curatorModel),
                    tab = tab,
                    curatorModel = curatorModel,
                    isSubTabModeValue = isSubTabModeValue
                )
            }


            var hasSnippetToAdd = false
            tab.topSnippets?.let { topSnippets ->
                if (!ListUtils.isEmpty(topSnippets)) {
                    hasSnippetToAdd = true
                    curatedMenuSectionsData.addAll(
                        0,
                        MenuListHelper.getSnippetsRvData(topSnippets)
                    )
                }
            }

            // Tab info is shown when either a description or a bottom-right button is present.
            val shouldAddTabInfo = (tab.description != null || tab.bottomRightButton != null)

            if (shouldAddTabInfo) {
                curatedMenuSectionsData.add(
                    0,
                    MenuTabInfoData(
                        description = tab.description,
                        bottomRightButton = tab.bottomRightButton
                    )
                )
            }

            //Adding spacing after top snippets
            if (!hasSnippetToAdd && shouldAddTabInfo) {
                if (hasSnippetToAdd && !shouldAddTabInfo) {
                    val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    curatedMenuSectionsData.add(0, EmptySnippetData(topPad))
                } else if (!hasSnippetToAdd && !shouldAddTabInfo) {
                    val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    curatedMenuSectionsData.add(0, EmptySnippetData(topPad))
                }
            }

            val itemsFilterData = getItemsFilterData(curatorModel, isFirstTime)
            itemsFilterData?.let {
                // Add extra padding here if a tab snippet exists
                if (curatorModel.data.tabSnippet != null) {
                    val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    curatedMenuSectionsData.add(0, EmptySnippetData(topPad))
                }
                // Filter row above the sections
                curatedMenuSectionsData.add(
                    0,
                    itemsFilterData
                )
            }

            // No filter row: add top spacing with the page background
            if (itemsFilterData == null) {
                val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                val bgColor =
                    curatorModel.menuColorConfig?.pageBgColor ?: ColorData("indigo", "050")
                curatedMenuSectionsData.add(0, EmptySnippetData(bgColor = bgColor, topPad = topPad))
            }
            (menuInfo.tabSnippet?.snippetData as? TabSnippetType5Data)?.let { snippetData ->
                snippetData.setBgColor(ColorData("indigo", "050"))
                // A default config is set only when none exists: scrollable tabs of size_80 width.
                // Both this and the background colour are written onto the model's own snippet
                // object.
                if(snippetData.subTabConfig == null){
                    val width1: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.size_80)
                    val tabMode: TabMode = TabMode.SCROLLABLE

                    val subTabConfig: TabConfig = TabConfig(
                        tabWidth = width1,
                        tabMode = tabMode
                    )
                    snippetData.setSubTabConfig(subTabConfig)

                }
                curatedMenuSectionsData.add(0, snippetData)
                snippetData.titleData?.let {
                    val bgColor =
                        ColorData("indigo", "050")
                    val titleRvData = TitleRvData(
                        title = it,
                        bgColor = bgColor
                    )
                    curatedMenuSectionsData.add(0, titleRvData)
                }
            }
            menuInfo.headerData?.searchBar?.let { searchBarData ->
                val placeHolder: String = searchBarData.placeHolder ?: ""
                val customPadding: LayoutConfigData = LayoutConfigData(
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
                val bgColor :ColorData = ColorData("indigo", "050")
                val textColor : ColorData = ColorData("white", "500")

               val rvSerarchData : SearchBarData = SearchBarData(
                   placeHolder,
                   customPadding,
                   textColor,
                   bgColor
               )
                // This is the last insert at index 0, so the search bar becomes the first row.
                // Reading down, the rows above the menu sections are: search bar, tab snippet
                // title, tab snippet, filter row (or spacer), tab info, top snippets, horizontal
                // rail title, horizontal rail, filter header. Moving any of these inserts changes
                // that order.
                curatedMenuSectionsData.add(0, rvSerarchData)
            }
            // This is an empty string when the restaurant or its id is missing.
            val resId = curatorModel.data?.restaurant?.id?.toString() ?: ""
            val orderedNames = curatorModel.orderedNames?.toString()!!
            val menuCount = totalVisibleCategoryCount.toString()
            // This counts every item in the model, not only visible ones. menuCount counts only
            // menus that have items.
            val itemCount = (curatorModel.items?.size ?: 0).toString()
            JumboPerfTrace.stopTrace(
                "MENU_ITEM_CURATION_TIME",
                resId,
                itemCount,
                menuCount,
                orderedNames,
                curationSource
            )
            // This mirrors the start condition. MENU_ITEM_CURATION_TIME is stopped on every
            // matched tab, but MENU_CURATION only when it was started.
            if (curationSource.equals("curation_source_default", true)) {
                JumboPerfTrace.stopPageTrace(
                    "MENU_CURATION",
                    JumboPerfTrace.PageName.MENU,
                    JumboPerfTrace.BusinessType.O2,
                    resId
                )
                PerfTracker.stopTrace(
                    "MENU_CURATION",
                    mapOf(
                        "res_id" to resId
                    )
                )
            }
            return Pair(curatedMenuSectionsData, updatedMenuFabButtonData)
        }
        // When no tab matches, both lists are empty and no trace is started.
        return Pair(emptyList(), emptyList())

    }

    companion object

}
