package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.AutoScrollToSectionData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuCartRvDataHelper(
    val menuFilterChecker: MenuFilterChecker,
    offlineSearchManager: MenuOfflineSearchManager,
    val footerDataProvider: FooterDataProvider?,
) : MenuItemDataBuilder(menuFilterChecker), CartHelper, MenuCartDataProvider {

    val menuCartDelegate = MenuCartDelegate(menuFilterChecker, offlineSearchManager)

    companion object {

        fun getAddButtonData(isEnabled: Boolean, isAdded: Boolean): ButtonData {
            val buttonData = ButtonData()
            // The value 1 marks the action as disabled, and 0 marks it as enabled.
            buttonData.actionDisabled = if (isEnabled) 0 else 1
            val iconColor = if (isEnabled) ColorData("red", "400") else ColorData("grey", "300")
            buttonData.color = if (isEnabled) ColorData("grey", "900") else ColorData("grey", "300")
            buttonData.borderColor = if (isEnabled) ColorData("grey", "300") else ColorData("grey", "300")
            buttonData.bgColor = if (isEnabled) ColorData("red", "050") else ColorData("grey", "100")
            if (!isAdded) {
                buttonData.text = ResourceHelper.getString(R.string.add)
                buttonData.type = "outline"
                buttonData.suffixIcon = IconData("e922", R.dimen.sushi_textsize_900, null, iconColor)
            } else {
                buttonData.text = ResourceHelper.getString(R.string.stepper_added)
                buttonData.type = "solid"
                buttonData.suffixIcon = IconData("e921", R.dimen.sushi_textsize_900, null, iconColor)
            }
            return buttonData
        }

        fun getExpandCollapseButtonData(actionId: String?, buttonData: ButtonData, count: Int?): ZButtonItemRendererData {
            // The button text is a format pattern that takes the item count
            val text = buttonData.text?.takeIf { it.isNotBlank() } ?: ResourceHelper.getString(R.string.ok)
            val title = TextData(String.format(text, count))
            val layoutConfigData = LayoutConfigData(
                R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro
            )
            val buttonItemData = ZButtonItemData(
                null, -1, -2, "outline", null,
                title, null, buttonData.suffixIcon, ActionItemData(actionId, "expand_collapse"), null,
                ColorData("grey", "800"), ColorData("grey", "200"), null, null, 17, true, layoutConfigData
            )
            return ZButtonItemRendererData(buttonItemData)
        }

        fun getPageBgColor(curatorModel: MenuCuratorModel): ColorData {
            // Only instant carts use the configured page color, falling back to white. All other
            // carts use indigo.
            return if (curatorModel.menuInfo.savedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                curatorModel.menuInfo.menuColorConfig?.pageBgColor ?: ColorData("white", "100")
            } else {
                ColorData("indigo", "050")
            }
        }
    }

    fun buildMenuSections(
        menu: ZMenu,
        tab: ZMenuTab, showHeader: Boolean = true,
        data: MenuCuratorModel,
        firstCategoryHeaderVisible: Boolean = true,
        autoScrollToSection: Boolean = true,
        editMode: Boolean = false,
    ): Pair<UniversalRvData?, List<UniversalRvData>> {
        val sectionItems: MutableList<UniversalRvData> = ArrayList()
        // A hidden menu yields no header and no items.
        if (menu.isHidden) {
            return Pair(null, emptyList())
        }

        // The list is null when the menu has no categories or showHeader is false, so no sections
        // are built and only the header is returned. Categories with no items are dropped unless
        // the hero rail is visible.
        val categories = if (!CollectionUtils.isEmpty(menu.categories) && showHeader) {
            ArrayList(menu.categories?.filterNotNull()
                ?.filter { (it.itemCount > 0 || isHeroRailVisible(tab.heroRailData)) }
                ?: emptyList())
        } else null
        // Stays null while every category has a collapse count of zero
        var allUnCollapsed: Boolean? = null

        categories?.withIndex()?.forEach { catItem ->
            val category = catItem.value
            // A category is hidden only when its collapse count is exactly zero. A null count or
            // null collapse data leaves it visible.
            val isItemHidden = category.collapseData?.getCollapseCount() != null && category.collapseData?.getCollapseCount() == 0
            // Set to false once any category is not hidden, so a null value means every category
            // is hidden or there are no categories.
            if (allUnCollapsed == null && !isItemHidden) allUnCollapsed = false
            var categoryCollapsed = category.isCollapsible && !category.isExpandedByDefault
            val menuCollapsed = menu.isCollapsible && !menu.isExpandedByDefault
            // Without any named category the menu's own collapse state applies
            val hasNamedCategory = menu.categories.firstOrNull { !it.name.isNullOrEmpty() } != null
            if (!hasNamedCategory) categoryCollapsed = menuCollapsed

            val (headerItem, itemList, hideHeaderForCategory) = buildCategorySection(
                category,
                menu, tab,
                (!categoryCollapsed && !isItemHidden) || editMode, data, false
            )

            // The header is added only when the third returned value is true, and the same flag
            // controls the separator below.
            if (headerItem != null && hideHeaderForCategory) {
                sectionItems.add(headerItem)
            }
            val hasAddonsCollapsible = itemList.any { it is MenuItemWithImageLeftData }
            // Without any MenuItemWithImageLeftData in the list, the collapse count is doubled to
            // get the number of leading entries left visible. A count of 3 keeps 6 entries, or 3
            // when image-left items are present.
            val hiddenItemsCount = if (hasAddonsCollapsible) category.collapseData?.getCollapseCount() ?: 0 else (category.collapseData?.getCollapseCount()
                ?: 0) * 2
            // Auto-collapse applies only to categories with collapse data that are not expanded
            // and have a positive visible count.
            if (autoScrollToSection && category.collapseData != null && category.isExpanded().not() && hiddenItemsCount > 0) {
                val scrollSectionId = (data.menuInfo?.autoScrollToSection?.data as? AutoScrollToSectionData)?.id
                // The category stays open when the scroll target is the menu, the category or one of its items,
                // or when one of its items is already selected
                val isCatScrollable =
                    scrollSectionId == category.id || scrollSectionId == menu.id ||
                        data.menuInfo?.menus?.firstOrNull { it.id == menu.id }
                            ?.categories?.firstOrNull { it.id == category.id }
                            ?.items?.any {
                                // The scroll target matches an item id ignoring case, while
                                // selected items match by exact id.
                                it.id?.equals(scrollSectionId, ignoreCase = true) == true ||
                                    data.selectedItems?.containsKey(it.id) == true
                            } == true
                if (isCatScrollable) {
                    sectionItems.addAll(itemList)
                } else {
                    // The collapsible is built only when entries remain past the visible ones,
                    // which also keeps both subList bounds inside the list. Otherwise the whole
                    // list is shown.
                    if (itemList.size - hiddenItemsCount > 0) {
                        val collapsedList = itemList.subList(0, hiddenItemsCount)
                        // Only MenuItemData entries are counted, so other entries in the list do
                        // not change the totals. For example, 10 items with 4 visible gives a
                        // remaining count of 6.
                        val totalItemCount = itemList.count { it is MenuItemData }
                        val visibleItemCount = collapsedList.count { it is MenuItemData }
                        sectionItems.addAll(collapsedList)
                        val collapsibleConfig =
                            data.menuInfo.categoryConfig?.expandConfigs?.find { it.id == category.collapseData?.id }
                        // apply changes the category's own collapse data, so the fallback label
                        // from the config stays on that object.
                        val collapseData = category.collapseData?.apply {
                            collapseLabel = if (collapseLabel?.text.isNullOrEmpty()) collapsibleConfig?.titleData else collapseLabel
                        }
                        val remainingListCount = totalItemCount - visibleItemCount
                        val remainingList =
                            itemList.subList(hiddenItemsCount, itemList.size)
                        val startPadding = if (collapsibleConfig?.bgColor != null) R.dimen.sushi_spacing_base else R.dimen.dimen_0
                        val layoutConfigData = LayoutConfigData(
                            0, 0, 0, 0, startPadding,
                            R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base
                        )
                        sectionItems.add(
                            AddOnsCollapsibleData(
                                category.id, false, collapseData, remainingListCount, remainingList,
                                null, 0, false, layoutConfigData, collapsibleConfig?.imagesConfig,
                                collapsibleConfig?.bgColor, menu.name, category.name, "for_menu_item_listing",
                                totalItemCount, visibleItemCount, menu.id
                            )
                        )
                    } else {
                        sectionItems.addAll(itemList)
                    }
                }
            } else {
                sectionItems.addAll(itemList)
            }
            // No separator is added after the last category.
            val isLastCategory = categories?.lastIndex == catItem.index
            if (!isLastCategory && hideHeaderForCategory) {
                if (headerItem != null) {
                    val separator = SeparatorItemData(
                        R.color.sushi_grey_200
                    )
                    separator.sidePadding =
                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                    sectionItems.add(separator)
                }
            }
        }

        // A thick separator closes the section list, using indigo when the menu gives no separator
        // color.
        if (firstCategoryHeaderVisible) {
            if (data.menuInfo.menuColorConfig?.sectionHeaderColorConfig?.separatorColor != null) {
                sectionItems.add(
                    SnippetConfigSeparatorType(
                        topSpacing = "thick_v2_16",
                        separatorColor = data.menuInfo.menuColorConfig?.sectionHeaderColorConfig?.separatorColor
                    )
                )
            } else {
                sectionItems.add(
                    SnippetConfigSeparatorType(
                        topSpacing = "thick_v2_16",
                        separatorColor = ColorData("indigo", "050")
                    )
                )
            }
        }
        // A null value counts as all hidden, which drops the header's bottom margin unless edit
        // mode is on.
        val allCategoriesHidden = allUnCollapsed ?: true
        val categoryItemCountMap = HashMap<String, Int>()
        // Counts come from every non-null category, including those filtered out above.
        menu.categories?.filterNotNull()?.forEach {
            categoryItemCountMap.putAll(itemCountForCategory(it, data, menu))
        }
        val headerItem = MenuHeaderData.get(
            data = menu,
            showBottomMargin = showHeader && (editMode || !allCategoriesHidden),
            categoryItemCountMap = categoryItemCountMap,
            rvSectionHeaderColorConfig = data.menuColorConfig?.sectionHeaderColorConfig,
            footerTextColor = R.color.sushi_grey_800
        )?.apply {
            highlightData = SnippetHighlightData(data.menuInfo.categoryConfig?.highlight?.colorData, "top")
            bgColor = ColorData("white", "050")
        }
        return headerItem to sectionItems
    }

}
