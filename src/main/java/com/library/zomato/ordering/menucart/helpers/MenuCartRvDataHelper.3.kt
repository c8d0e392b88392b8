package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

class MenuCartRvDataHelper(
    val filterHelper: MenuFilterChecker,
    val footerDataProvider: FooterDataProvider?
) : MenuItemDataBuilder(), MenuCartHelper, BgColorProvider {

    companion object

    fun addMenuSections(
        list: ArrayList<UniversalRvData>,
        zMenuInfo: ZMenuInfo,
        nudges: List<UniversalRvData>?,
        menuTab: ZMenuTab,
        menuCurator: MenuCuratorModel,
        addDberBottomSpace: Boolean
    ) {
        menuTab.bottomSnippets?.takeIf { !ListUtils.isEmpty(it) }?.let {
            list.addAll(MenuListHelper.getSnippetsRvData(it))
        }

        // The empty state is built only when nothing, not even the tab's bottom snippets, has been
        // added, so any bottom snippet suppresses it.
        if (CollectionUtils.isEmpty(list)) {
            // empty data ncv
            val errorState = NoContentViewData()
            val ncvData = MenuItemDataBuilder.createTransparentOverlay()
            ncvData.sizeType = 2
            ncvData.overlayType = 1
            ncvData.ncvType = 2

            errorState.imageDrawable = R.drawable.ncv_something_went_wrong

            // This counts as "filters applied" only when there is at least one filter DTO and the
            // first DTO's codeAndRecommendedFiltersMap is non-empty. Later DTOs are not inspected.
            val filter = menuCurator.menuFilter

            // filters are applied but nothing matched them
            if ((filter?.filterDTOs?.size ?: 0) > 0 &&
                (filter?.filterDTOs?.let { ListUtils.getItemSafely(0, it) }?.codeAndRecommendedFiltersMap?.size
                    ?: 0) > 0
            ) {
                // With active filters the empty state offers a clear-filters action and a
                // no-results text. The menu's own error data is ignored here.
                errorState.clickActionButtonText = ResourceHelper.getString(R.string.clear_filters)
                errorState.setDescriptionStringId(R.string.menu_filter_no_results_found)
                ncvData.noContentViewData = errorState
                list.add(
                    EmptySnippetData(
                        verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.padding_36)
                    )
                )
                (list as ArrayList<Any>).add(ncvData)
                // When the empty state is shown and this flag is set, the spacer at the end of the
                // method is also added, so two spacers follow the empty state.
                if (addDberBottomSpace) {
                    list.add(EmptySnippetData(verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_360)))
                }
            } else if (!zMenuInfo.isShouldHideDefaultErrorState) {
                // Without an error title, the text comes from menuErrorMessage, or from the
                // no-menu string when that message is empty. With a title, the title, the image
                // and a tracking call are used instead, and no description is set.
                if (zMenuInfo.errorStateData?.title?.text.isNullOrEmpty()) {
                    zMenuInfo.menuErrorMessage.takeIf { it.isNotEmpty() }?.let {
                        errorState.description = it
                    } ?: run {
                        errorState.setDescriptionStringId(R.string.no_menu_uploaded)
                    }
                } else {
                    errorState.title =
                        ZTextData.set(
                            textSizeData = 13,
                            textData = zMenuInfo.errorStateData?.title,
                            colorResId = R.color.sushi_grey_600
                        )
                    errorState.image =
                        ZImageData.set(zMenuInfo.errorStateData?.image)
                    kotlin.jvm.internal.t.h?.getTracker()
                        ?.let {
                            it.track(zMenuInfo.errorStateData)
                        }
                }
                ncvData.noContentViewData = errorState
                list.add(
                    EmptySnippetData(
                        verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.padding_36)
                    )
                )
                (list as ArrayList<Any>).add(ncvData)
                if (addDberBottomSpace) {
                    list.add(EmptySnippetData(verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_360)))
                }
            }
        }

        // Nudges are appended after the snippets or empty state, so they always sit below them.
        nudges?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }
        val branding = zMenuInfo.restaurant
        // The branding footer is added when there is footer text or a footer button.
        if (!branding?.footerText.isNullOrEmpty() || zMenuInfo.restaurant?.footerButton != null) {
            list.add(
                MenuBrandingData(
                    zMenuInfo.restaurant?.footerText!!,
                    zMenuInfo.restaurant?.footerImage ?: "",
                    actionBut = zMenuInfo.restaurant?.footerButton,
                    backgroundColor = footerDataProvider?.getBgColor()
                ).apply {
                    paddingLayoutConfigData.setPaddingBottom(R.dimen.nitro_menu_dummy_bottom_space)
                    paddingLayoutConfigData.setPaddingTop(R.dimen.sushi_spacing_loose)
                }
            )
        }

        // This spacer is appended last so it follows the branding footer.
        if (addDberBottomSpace) {
            list.add(EmptySnippetData(verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_360)))
        }
    }

    fun addPreviousOrderRail(
        menuContainer: ItemsCardData,
        items: ArrayList<UniversalRvData>,
        rail: PreviousOrderRailData,
        menuCurator: MenuCuratorModel
    ) {
        // Previous-order items are dropped when they are missing from menuItemMap, have no
        // quantity, or fail the current filter.
        val shopItemList = ArrayList<OrderItem>()
        rail.previousOrderItems?.forEach { item ->
            menuCurator.menuItemMap?.containsKey(item.id)?.takeIf { it }?.let {
                menuCurator.menuItemMap?.get(item.id)?.let { zMenuItem ->
                    item.quantity?.let { quantity ->
                        if (isItemVisibleInFilter(menuCurator, zMenuItem.id)) {
                            val updatedItem =
                                ZMenuItem(zMenuItem, 1, false).apply {
                                    setSelected(true)
                                    MenuListHelper.applyPreviousOrderItem(
                                        item,
                                        this@apply
                                    )
                                    // Default selections are applied only when the previous order
                                    // carried no groups, so a past order's own choices are left as
                                    // they were.
                                    if (CartHelper.hasDefaultSelections(
                                            this
                                        )
                                        && ListUtils.isEmpty(
                                            item.groups
                                        )
                                    ) {
                                        setIsSelected(true)
                                        CartHelper.applyDefaultSelections(
                                            this
                                        )
                                    }
                                    // The price is calculated after the previous-order and default
                                    // selections are applied, so it includes them.
                                    totalPrice =
                                        (CartHelper.calculateTotalPrice(
                                            this
                                        ))
                                    this.quantity = quantity
                                }

                            shopItemList.add(
                                CartUtils.createOrderItem(
                                    updatedItem,
                                    isSearchPageItem = false,
                                    isCategoryRail = false,
                                    foodTagData = menuCurator.data.foodTags
                                ).apply { choice_text = CartUtils.getChoiceText(this)
                                    porTags = item.tags
                                }
                            )
                        }
                    }
                }
            }
        }

        // POR items are built from the filtered list, so dropped items never reach them.
        val porItems = buildPorItems(shopItemList, menuCurator, rail.version)

        // The card has media when any kept item has a non-empty image URL.
        var hasMedia = false
        shopItemList.forEach { item ->
            if (!item.imageUrl.isNullOrEmpty()) hasMedia = true
        }

        // A card with no matching items is still shown when the rail has infoData.
        if (shopItemList.isNotEmpty() ||
            rail.infoData != null
        ) {
            items.add(
                ItemsCardRVData(
                    itemList = shopItemList,
                    header = rail.header,
                    isDisplayPorMenu = menuCurator.isDisplayPorMenu,
                    buttonData = buildAddButtonData(menuCurator.addButtonFlag,
                        menuCurator.isDisplayPorMenu),
                    subtotal = formatOrderItemsTotal(
                        menuCurator.data.currency,
                        shopItemList,
                        menuCurator.data.isCurrencySuffix
                    ),
                    restaurantId = menuCurator.data.restaurant?.id ?: 0,
                    collapseAll = false,
                    nitroPors = porItems,
                    currencyCode = menuCurator.data.currency,
                    isCurrencySuffix = menuCurator.data.isCurrencySuffix,
                    cardCollapseConfig = menuContainer.config?.cardsCollapseConfig,
                    cardItemsCollapseConfig = menuContainer.config?.cardItemsCollapseConfig,
                    categoryId = rail.id ?: "",
                    menuCategory = rail.type ?: "",
                    infoData = rail.infoData,
                    version = rail.version,
                    hasMedia = hasMedia,
                    imagePlaceholderUrl = menuContainer.config?.imagePlaceholderUrl,
                    bgColor = getPageBgColor(menuCurator)
                )
            )
        }
    }

    /**
     * Maps each item id that passes the filter to its cart count. A category with null items
     * yields an empty map. If two items share an id, the later one overwrites the earlier.
     */
    fun buildCategoryItemCounts(
        category: ZMenuCategory,
        menuCurator: MenuCuratorModel,
        menu: ZMenu
    ): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        // The remote flag is read on every call. When true, only matchesFilter decides. Otherwise
        // matchesFilter's result is passed through matchesMenuFilter, which makes the final
        // decision.
        if (FirebaseRemoteConfig.getInstance().getValue("disable_category_count_double_filter").asBoolean()) {
            category.items?.let { it.filterNotNull() }?.map { item ->
                return@map item to filterHelper.matchesFilter(
                    item,
                    menuCurator.menuFilter,
                    zMenuInfo = menuCurator.data,
                    shouldFilterCustomisation = menuCurator.data.shouldFilterCustomisations()
                )
            }?.filter { pair -> pair.second }?.map { pair -> pair.first }?.forEach { zMenuItem ->
                hashMap[zMenuItem.id] = CartHelper.getItemCount(
                    zMenuItem,
                    menuCurator.cartItemMap,
                    null
                )
            }
        } else {
            category.items?.let { it.filterNotNull() }?.map { item ->
                return@map item to filterHelper.matchesMenuFilter(
                    menu,
                    item,
                    filterHelper.matchesFilter(
                        item,
                        menuCurator.menuFilter,
                        zMenuInfo = menuCurator.data,
                        shouldFilterCustomisation = menuCurator.data.shouldFilterCustomisations()
                    ),
                    menuCurator.menuFilter
                )
            }?.filter { pair -> pair.second }?.map { pair -> pair.first }?.forEach { zMenuItem ->
                hashMap[zMenuItem.id] = CartHelper.getItemCount(
                    zMenuItem,
                    menuCurator.cartItemMap,
                    null
                )
            }
        }

        return hashMap
    }

}
