package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.AdsIdentifierData
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.Triple

class MenuCartRvDataHelper(
    val filterHelper: MenuFilterChecker,
    val footerDataProvider: FooterDataProvider?
) : BaseMenuCartRvDataHelper(), MenuCartDataProvider, MenuComboHelper {

    fun buildCategorySection(
        category: ZMenuCategory,
        menu: ZMenu,
        tab: ZMenuTab,
        shouldDisplayImageInItem: Boolean,
        data: MenuCuratorModel,
        showCategoryHeader: Boolean
    ): Triple<UniversalRvData?, List<UniversalRvData>, Boolean> {
        val sections = mutableListOf<UniversalRvData>()
        var hasVisibleItems = false
        var categoryHeader: UniversalRvData? = null

        // The hero rail is added only to the section whose menu and category ids match the rail's.
        // This keeps it to one place in the list.
        if (hasMultipleItemIds(tab.heroRailData)) {
            val heroRailData = tab.heroRailData
            if (menu.id == heroRailData.menuId && category.id == heroRailData.categoryId) {
                val itemMap = data.itemsMapJson ?: hashMapOf()
                val heroRailItems = heroRailData.itemIds ?: ArrayList()
                val menuItems = mutableListOf<MenuItemData>()
                // Rail order follows itemIds. Ids missing from itemsMapJson are skipped without
                // error.
                heroRailItems.forEach {
                    if (itemMap.containsKey(it)) {
                        val item = itemMap[it]!!
                        if (isVisibleForMenu(item, menu, data)) {
                            val menuItemData = buildMenuItemData(
                                data = data,
                                item = item,
                                dishCategoryRank = item.dishCategoryRank,
                                menuName = item.parentMenuName,
                                menuId = item.parentMenuId,
                                shouldDisableStepper = menu.isActive == false || tab.active == false,
                                disabledStepperText = menu.disabledStepperText ?: tab.disabledStepperText,
                                isHeroRailItem = true,
                                pageType = "menu"
                            )
                            menuItemData.trackingDishType = heroRailData.trackingDishType
                            menuItems.add(menuItemData)
                        }
                    }
                }
                // The hero rail is shown only when it holds more than one item
                val heroRailRVData = if (menuItems.size > 1) {
                    HeroRailRVData(menuItems, true)
                } else {
                    null
                }

                heroRailRVData?.let { sections.add(it) }
            }
        }

        if (!CollectionUtils.isEmpty(category.items)) {
            val menuItemsList = category.items?.toMutableList()
                ?.filter { isVisibleForMenu(it, menu, data) }
            // hasVisibleItems is computed even when items are not rendered because
            // shouldDisplayImageInItem is false. In that case the section holds at most the hero
            // rail.
            hasVisibleItems = !ListUtils.isEmpty(menuItemsList)
            if (shouldDisplayImageInItem) {
                val hasAnyItemWithImage = menuItemsList?.any {
                    !it.imageUrl.isNullOrEmpty()
                }
                menuItemsList?.forEachIndexed { index, item ->

                    val stepperInfo = BaseMenuCartRvDataHelper.getItemStepperInfo(
                        item,
                        data.menuInfo.menus,
                        data.menuInfo.menuTabs
                    )
                    val menuItemData = (buildMenuItemData(
                        data = data,
                        item = item,
                        dishCategoryRank = item.dishCategoryRank,
                        menuName = menu.name,
                        menuId = menu.id,
                        category = category.name,
                        categoryId = category.id,
                        shouldDisableStepper = stepperInfo.first,
                        disabledStepperText = stepperInfo.second,
                        isFavoriteMenu = menu.isFavorite,
                        pageType = "menu",
                        menuItemV2CardType = menu.itemDisplayConfigData?.itemCardType,
                        showAddIconAsCta = hasAnyItemWithImage
                    )).apply {
                        this.hasAnyItemWithImage = data.hasAnyItemWithImage
                    }


                    val itemConfigData = data.rvConfigData?.itemConfig
                    // Each known snippet type has a fixed image aspect ratio. Unknown or missing
                    // types fall back to the plain menu item row.
                    val itemRvData: UniversalRvData = when (itemConfigData?.type) {
                        "v3_image_text_snippet_type_12" -> {
                            buildItemRenderData(
                                data = data,
                                currentItem = item,
                                dishCategoryRank = item.dishCategoryRank,
                                menuName = menu.name,
                                itemConfig = data.rvConfigData!!.itemConfig,
                                menuItemData = menuItemData,
                                aspectRatio = 1.84f
                            )
                        }

                        "v2_image_text_snippet_type_70" -> {
                            buildItemRenderData(
                                data = data,
                                currentItem = item,
                                dishCategoryRank = item.dishCategoryRank,
                                menuName = menu.name,
                                itemConfig = data.rvConfigData!!.itemConfig,
                                menuItemData = menuItemData,
                                aspectRatio = 0.9f
                            )
                        }

                        "v2_image_text_snippet_type_78" -> {
                            buildItemRenderData(
                                data = data,
                                currentItem = item,
                                dishCategoryRank = item.dishCategoryRank,
                                menuName = menu.name,
                                itemConfig = data.rvConfigData!!.itemConfig,
                                menuItemData = menuItemData,
                                aspectRatio = 1.33f
                            )
                        }

                        else -> menuItemData
                    }
                    sections.add(itemRvData)

                    // Separators go between items, never after the last one. They are added only
                    // for default rows that are not image-left.
                    if (menuItemsList.size - 1 != index) {
                        val itemConfigType = data.rvConfigData?.itemConfig?.type
                        if (itemConfigType == null && menuItemData !is MenuItemWithImageLeftData) {
                            sections.add(MenuCartUIHelper.getDefaultSeparatorData())
                        }
                    }
                }
            }
        }

        // showCategoryHeader takes precedence. When categorisation is disabled and no header is
        // requested, the header stays null.
        if (showCategoryHeader) {
            categoryHeader = MenuHeaderData.getForZMenuCategory(
                category,
                shouldDisplayImageInItem,
                buildCategoryItemCounts(category, data, menu),
                data.menuColorConfig?.sectionHeaderColorConfig,
                R.color.sushi_grey_800,
                menu.titlePrefixIcon,
                category.name,
                category.itemCount,
                menu.isFavorite
            )
        } else if (!data.menuInfo.isShouldDisableMenuCategorisation) {
            categoryHeader = MenuCategoryHeaderData.get(
                category,
                menu.id,
                shouldDisplayImageInItem,
                buildCategoryItemCounts(category, data, menu),
                menu.adCategory,
                data.menuColorConfig?.sectionHeaderColorConfig,
                menu.titlePrefixIcon,
                category.name,
                category.itemCount,
                menu.isFavorite,
                R.color.sushi_grey_800,
                true
            )
        }

        return Triple(categoryHeader, sections, hasVisibleItems)
    }

    override fun buildGroupItems(
        data: MenuCuratorModel,
        group: ZMenuItem,
        dishCategoryRank: Int,
        cart: ArrayList<ZMenuItem>
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        // dishCategoryRank selects the group here, and cart is read at the same index. A rank
        // outside group.groups yields an empty list with no header.
        group.groups?.getOrNull(dishCategoryRank)?.let {
            items.add(MenuCategoryHeaderData(name = it.name))
            it.items?.filter { item: ZMenuItem ->
                filterHelper.checkFilterForSubItem(
                    item, data.filters, false, data.menuInfo, data.menuInfo
                        .shouldFilterCustomisations(), false
                )
            }
                ?.forEachIndexed { index, item ->
                    if (item.itemState.isItemVisible()) {

                        // Stepper state comes from the combo item that owns the group
                        val stepperInfo = BaseMenuCartRvDataHelper.getItemStepperInfo(
                            group,
                            data.menuInfo.menus,
                            data.menuInfo.menuTabs
                        )
                        val menuItemData = buildMenuItemData(
                            data = data,
                            item = item,
                            displayText = "",
                            dishCategoryRank = index,
                            menuName = it.name,
                            menuId = it.id,
                            shouldDisableStepper = stepperInfo.first,
                            disabledStepperText = stepperInfo.second,
                            pageType = "menu"
                        )
                        // The quantity is shown only when the cart entry at this group's index is
                        // this same item. Any other item in the group shows 0.
                        menuItemData.count =
                            if (cart.getOrNull(dishCategoryRank)
                                    ?.id == item.id
                            ) cart.getOrNull(
                                dishCategoryRank
                            )?.quantity ?: 0 else 0
                        menuItemData.stepperType = 0
                        items.add(menuItemData)
                    }
                }
        }
        return items
    }

    /**
     * Returns an index relative to the items after collapsibleItemData.position, not into items
     * itself. For example, with 10 items and position 3, the search covers items 4..9, and a
     * return of 2 means item 6.
     */
    override fun findCollapsibleItemEnd(
        items: ArrayList<UniversalRvData>,
        collapsibleItemData: MenuCollapsibleItemData
    ): Int {
        var end: Int
        // A section ends at the first branding, empty-state, ad, title, text snippet or plain
        // separator. Only the "thick_v2_16" config separator counts; other separator types stay
        // inside the section.
        items.drop(collapsibleItemData.position + 1).also {
            end = it.indexOfFirst {
                val header = collapsibleItemData.headerData
                when (it) {
                    is MenuBrandingData -> true
                    is NoContentViewData -> true
                    is MultilineTextSnippetDataType5 -> true
                    is AdsIdentifierData -> true
                    is TitleRvData -> true
                    is MultilineTextSnippetDataType1 -> true
                    is V2ImageTextSnippetDataType32 -> true
                    is SeparatorItemData -> true
                    is SnippetConfigSeparatorType -> it.type == "thick_v2_16"
                    else -> {
                        // Which headers close the section depends on the opening header. An
                        // expandable menu header stops only at the next MenuHeaderData. An
                        // expandable category header also stops at a category header.
                        if (header is MenuExpandableHeaderData) {
                            it is MenuHeaderData
                        } else if (header is MenuExpandableCategoryHeaderData) {
                            it is MenuCategoryHeaderData || it is MenuHeaderData
                        } else
                            false
                    }
                }
            }
        }

        if (end != -1) {
            return end
        }
        // With no boundary found, this is the last index of the remaining list. For example, with
        // 10 items and position 3, it is 10 - 4 - 1 = 5, which is item 9. When position is the
        // last item, both paths give -1.
        return items.size - (collapsibleItemData.position + 1) - 1
    }

    fun getFooterItems(data: MenuCuratorModel): List<UniversalRvData>? {
        // Section footer items from the provider take precedence over data.footerItems.
        val sectionFooterItems = footerDataProvider?.getSectionFooterItems(null)
        val footerItems = data.footerItems
        if (footerItems != null) {
            val accordianTextIds = footerItems.map {
                it is AccordionType2Data
            }
            // Only the first AccordionType2Data in data.footerItems is marked expanded. With none
            // present the index is -1.
            val accordionIndex = accordianTextIds.indexOfFirst {
                it
            }

            val footerItemAccordion = ListUtils.getItemAtIndex(
                accordionIndex,
                data.footerItems
            ) as? AccordionType2Data
            footerItemAccordion?.isExpanded = true

            // When footerItems exist but footerDataProvider is null, this returns null rather than
            // the raw items.
            val items = sectionFooterItems ?: data.footerItems ?: return null
            return footerDataProvider?.updateFooterItems(items, true)
        }

        return sectionFooterItems ?: footerItems
    }

    companion object

}
