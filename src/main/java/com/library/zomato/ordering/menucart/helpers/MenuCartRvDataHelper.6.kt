package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.data.ZTriangleData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.OrderingHelpers

class MenuCartRvDataHelper(val filterHelper: MenuFilterChecker) : MenuItemDataBuilder(), CartHelper2, MenuCartDataProvider {

    companion object

    override fun createRecommendationItems(
        menuCuratorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>,
        position: Int,
        rvData: ArrayList<UniversalRvData>?,
        selectedItemIds: List<String>?,
        title: TextData?,
        background: ColorData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        configKey: String?,
        excludeSelected: Boolean,
        userTriggeredMenuItemPosition: HashMap<String, RecommendationConfig>,
        cardType: String?,
        showTopBackground: Boolean,
        menuItemData: MenuItemData?,
        isLastRecommendationRail: Boolean,
        railLimit: Int?,
        sourceTag: String?,
    ): ArrayList<UniversalRvData>? {
        if (rvData == null) return null

        val menuId = menuItemData?.menuId
        val menuName = menuItemData?.menuName

        if (menuMap.isEmpty()) return null

        var hasImages = false
        var hasFooterSlugs = false
        val itemNames = mutableListOf<String?>()

        // hasImages and hasFooterSlugs are set from all selected ids before any filtering. One
        // item with an image or footer slugs switches the layout for every card in the rail.
        if (!selectedItemIds.isNullOrEmpty()) {
            for (itemId in selectedItemIds) {
                val menuItem = menuMap[itemId] ?: continue
                itemNames.add(menuItem.name)

                if (menuItem.imageUrl.isNullOrEmpty().not()) hasImages = true
                if (ListUtils.isEmpty(menuItem.footerSlugs).not()) hasFooterSlugs = true
            }
        }

        val textSize = ResourceHelper.getDimen(R.dimen.sushi_textsize_400)

        val maxImageViewWidth: Float
        val horizontalPadding: Float
        val rightPadding: Float
        // The space kept free to the right of the name depends on whether any item has an image.
        // With images it reserves a small stepper plus spacing; without, a regular stepper. Both
        // add one macro spacing of padding.
        if (hasImages) {
            maxImageViewWidth = ResourceHelper.getDimen(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimen(R.dimen.v2_stepper_width_small)
            horizontalPadding = ResourceHelper.getDimen(R.dimen.sushi_spacing_macro)
        } else {
            maxImageViewWidth = ResourceHelper.getDimen(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimen(R.dimen.stepper_width)
            horizontalPadding = ResourceHelper.getDimen(R.dimen.sushi_spacing_macro)
        }
        rightPadding = maxImageViewWidth + horizontalPadding

        val context = ResourceHelper.getContext()
        val fontTypeFace = OrderingHelpers.getThemeTypeface(R.attr.fontFamilyMedium, ResourceHelper.getContext())!!
        val maxWidth = GradientUtils.measureMaxWidth(
            context,
            itemNames,
            0.75f,
            rightPadding,
            fontTypeFace,
            textSize
        )
        // maxWidth is clamped so a negative measurement never reaches itemWidth.
        val finalMaxWidth = maxOf(0, maxWidth)

        val availableMenuItems = ArrayList<UniversalRvData>()
        val type =
            if (cardType == null) ForCardType.FOR_TYPE_V1.name else cardType

        // index counts every id in selectedItemIds, including ones skipped as missing, filtered
        // out, already selected or showing cooking time. Each card therefore gets its position in
        // the source list, not its slot in the rail.
        var index = 0
        selectedItemIds.orEmpty().forEach { menuItemId ->
            val menuItem = menuMap[menuItemId]

            if (menuItem == null) {
                index++
                return@forEach
            }

            val isMenuItemVisibleInFilteredMenu =
                menuItem.isVisible &&
                filterHelper.passesFilters(
                    menuItem = menuItem,
                    menuFilter = menuCuratorModel?.menuFilter,
                    showVegUnselectedStrikeThroughPrices = true,
                    menuInfo = menuCuratorModel?.menuInfo,
                    filterCustomisations = menuCuratorModel?.menuInfo?.shouldFilterCustomisations() ?: false
                )

            if (!isMenuItemVisibleInFilteredMenu) {
                index++
                return@forEach
            }

            if (excludeSelected && selectedItems.containsKey(menuItemId)) {
                index++
                return@forEach
            }

            // The rail card is built from the clone with isRecommendedItem set. The menuMap entry
            // is passed unchanged as originalMenuItem.
            val recommendedMenuItem = menuItem.clone() as ZMenuItem
            recommendedMenuItem.isRecommendedItem = true
            // Sums quantities across all cart entries for this id; for example, entries of 1 and 2
            // give 3. An id not in the cart gives 0.
            val totalQuantity: Int =
                selectedItems[menuItemId]?.sumOf {
                    it.quantity
                } ?: 0
            val menusList = menuCuratorModel?.menuInfo?.menus
            val menuTabs = menuCuratorModel?.menuInfo?.menuTabs
            val showCookingTime = computeStepperState(menuItem, menusList, menuTabs)

            // Items whose stepper state has first set to true are left out of the rail.
            if (!showCookingTime.first) {
                availableMenuItems.add(
                    buildRecommendedMenuItem(
                        cardType = type,
                        originalMenuItem = menuItem,
                        menuItem = recommendedMenuItem,
                        menuCuratorModel = menuCuratorModel,
                        totalQuantity = totalQuantity,
                        itemWidth = finalMaxWidth,
                        showCookingTime = showCookingTime,
                        hasImage = hasImages,
                        configKey = configKey,
                        hasFooterSlugs = hasFooterSlugs,
                        menuItemData = menuItemData,
                        index = index,
                        sourceTag = sourceTag,
                        isRecommendation = true,
                        tagText = "menu_fow_rail",
                        parentMenuName = menuName ?: recommendedMenuItem.parentMenuName.orEmpty(),
                        parentMenuId = menuId ?: recommendedMenuItem.parentMenuId,
                    )
                )
            }
            index++
        }

        // For v2 cards a rail needs at least 2 items by default, otherwise 1; a non-null railLimit
        // replaces either default.
        val minimumItemsForRecommendation = if (cardType == ForCardType.FOR_TYPE_V2.name.lowercase()) railLimit ?: 2 else railLimit ?: 1

        if (availableMenuItems.isEmpty() || availableMenuItems.size < minimumItemsForRecommendation) {
            return null
        }

        if (!isLastRecommendationRail) {
            // Unless this is the last rail, the entry right after position is removed first, so
            // the title and rail below take its place instead of stacking on it. This requires
            // position + 1 to be a valid index in rvData.
            rvData.removeAt(position + 1)
        }

        val insertPosition = position + 1

        val widget =
            ZTextViewItemData(
                title = title,
                layoutConfigData =
                LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_page_side,
                    paddingEnd = R.dimen.sushi_spacing_page_side,
                    paddingTop = R.dimen.sushi_spacing_extra,
                    paddingBottom = R.dimen.sushi_spacing_extra
                )
            )

        val ztitleRendererData = ZTextViewItemRendererData(
            zTextViewItemData = widget,
            bgColor = ZColorData.create(background ?: ColorData("red", "100")),
            maxLines = 2,
            shapeRenderData = if (showTopBackground) ZTriangleData(strokeColor = background
                ?: ColorData("red", "100"),
                paddingData = LayoutConfigData(marginBottom = ResourceHelper.getDimenPixelSize(R.dimen.size_60))) else null
        )

        // The title goes at position + 1 and the rail at position + 2, so the title always sits
        // directly above its rail.
        rvData.add(insertPosition, ztitleRendererData)

        // At most five cards are shown, but the full availableMenuItems list is returned to the
        // caller.
        val top5Items: MutableList<UniversalRvData> = availableMenuItems.take(5).toMutableList()

        val horizontalRv: UniversalRvData? =
            if (cardType != ForCardType.FOR_TYPE_V2.name.lowercase() && top5Items.size <= 1) {
                top5Items.getOrNull(0)
            }
            else {
                HorizontalRvData(
                    items = top5Items,
                    bgType = SnippetBackgroundConfigData(
                        bgColor = background ?: ColorData("red", "100")
                    ),
                    markItemsAsSeen = false,
                )
            }

        if (horizontalRv != null) {
            rvData.add(position + 2, horizontalRv)
        }

        // Only MenuItemData cards are recorded. Nothing is recorded when configKey has no entry in
        // userTriggeredMenuItemPosition.
        top5Items.forEach { data ->
            val key = (data as? MenuItemData)?.id
            if (key != null) {
                userTriggeredMenuItemPosition[configKey]?.recommendedItems?.add(key)
            }
        }

        return availableMenuItems
    }

    override fun buildRecommendedRail(
        menuCuratorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>,
        selectedItemIds: List<String>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Pair<List<String?>, HorizontalRvData?> {

        // Without a curator model there is nothing to filter against, so an empty id list and no
        // rail are returned.
        menuCuratorModel ?: return Pair(arrayListOf(), null)

        val availableMenuItems = mutableListOf<UniversalRvData>()
        var idList: List<String?> = mutableListOf()

        if (menuMap.isNotEmpty()) {

            val recommendedItemData =
                selectedItemIds
                    ?.mapNotNull { menuMap[it] }
                    ?.filter { item ->
                        val isAlreadyAddedToCart = if (item.id != null) {
                            selectedItems.containsKey(item.id)
                        } else {
                            false
                        }

                        // Items already in the cart are dropped, except those whose itemState is
                        // "hidden", which still go through the visibility and filter checks.
                        if (isAlreadyAddedToCart && item.itemState != "hidden") {
                            return@filter false
                        }
                        item.isVisible &&
                                filterHelper.passesFilters(
                                    menuItem = item,
                                    menuFilter = menuCuratorModel.menuFilter,
                                    showVegUnselectedStrikeThroughPrices = true,
                                    menuInfo = menuCuratorModel.menuInfo,
                                    filterCustomisations = menuCuratorModel.menuInfo.shouldFilterCustomisations()
                                )

                    }

            if (recommendedItemData.isNullOrEmpty()) return Pair(emptyList(), null)

            recommendedItemData.forEach{ menuItem ->
                val recommendedMenuItem = menuItem.clone() as ZMenuItem
                recommendedMenuItem.isRecommendedItem = true

                // Both branches build a type 69 snippet; only the configured type 69 rail passes
                // its config data as clientData.
                val config =
                    if(menuCuratorModel.menuConfig?.recommendedItemRailConfig?.type == "v2_image_text_snippet_type_69") {
                        val menuItemData = buildMenuItemData(
                            menuCuratorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                        )
                        val otherData = menuCuratorModel.menuConfig?.recommendedItemRailConfig?.data

                        buildSnippetType69(
                            menuCuratorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                            menuItemData = menuItemData,
                            clientData = (otherData as? V2ImageTextSnippetDataType69),
                        )
                    } else {
                        val menuItemData = buildMenuItemData(
                            menuCuratorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                        )
                        buildSnippetType69(
                            menuCuratorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                            menuItemData = menuItemData,
                        )
                    }
                availableMenuItems.add(config)
            }

            // Ids follow the order of the filtered items and may be null when an item has no id.
            idList = recommendedItemData.map {
                it.id
            }
        }
        // The per-screen item fraction from resources is passed to curate along with only the type
        // 69 snippets in the rail.
        val fraction = ViewUtils2.getFloatDimen(
            R.dimen.items_per_screen_image_text_v2_type_69,
            ResourceHelper.getContext()
        ).toFloat()

        SearchItemCurator.curate(
            fraction,
            availableMenuItems
                .filterIsInstance<V2ImageTextSnippetDataType69>()
        )

        // With an empty menuMap this still returns a rail, with no items and an empty id list.
        return Pair(
            second = HorizontalRvData(
                items = availableMenuItems
            ),
            first = idList
        )
    }

}
