package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import java.lang.reflect.Type
import kotlin.Pair
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.helpers.MenuItemDataBuilder
import com.library.zomato.ordering.menucart.helpers.CartHelper2
import com.library.zomato.ordering.menucart.helpers.MenuCartDataProvider

// some helper methods for convenience in creating RV data objects
class MenuCartRvDataHelper : MenuItemDataBuilder(),
    CartHelper2,
    MenuCartDataProvider {
    companion object {
        @JvmStatic
        fun buildMenuHeader(
            menuModel: MenuCuratorModel,
            menu: ZMenu,
            alternateData: MenuHeaderData?
        ): UniversalRvData? {
            val data = menuModel.menuConfig?.categoryConfig?.headerData
            // The configured header replaces the alternate only when it is a
            // SnippetHeaderType4DataV2. Otherwise the alternate is returned as is and may be null.
            if (data is SnippetHeaderType4DataV2) {
                // The menu name is styled with the header title's color and font so it matches the
                // title.
                val subtitleData = TextData(
                    text = menu.name,
                    color = data.title?.color,
                    size = data.title?.font,
                    prefixIcon = menu.titlePrefixIcon,
                    suffixIconData = menu.image
                )
                return data.copy(subtitleData)
            }
            return alternateData
        }

        @JvmStatic
        fun buildRecommendedMenuItem(
            layoutType: String,
            item: ZMenuItem,
            menuItem: ZMenuItem,
            menuModel: MenuCuratorModel?,
            index: Int,
            categoryPosition: Int,
            imageInfo: Pair<Boolean, String?>,
            isHideAdd2Cart: Boolean,
            spiceLevels: String?,
            showImageContainer: Boolean,
            alternateData: MenuItemData?,
            cornerRadius: Int,
            basePadding: String?,
            hideVariantView: Boolean,
            divider: String?,
            margin: String?,
            clickableBackground: String?
        ): MenuItemData {

            // The layout string must equal the lowercase name of FOR_TYPE_V2 to take this branch,
            // so the uppercase valueOf below always resolves and cannot throw. Any other value,
            // including null-like or mixed-case strings that lowercase differently, falls through
            // to the V1 builder.
            return if (layoutType == ForCardType.FOR_TYPE_V2.name.lowercase()) {
                MenuItemData.getRecommendedMenuItemDataV2(
                    menuItem,
                    MenuCartUIHelper.getFoodTagsForItem(
                        item,
                        menuModel?.zMenuInfo?.foodTags,
                        false,
                        null
                    ),
                    menuModel?.zMenuInfo?.currency ?: "",
                    menuModel != null && menuModel.zMenuInfo != null && menuModel.zMenuInfo.isCurrencySuffix,
                    index,
                    menuModel != null && menuModel.zMenuInfo != null && menuModel.zMenuInfo.isItemImageExpandable && !imageInfo.first,
                    item.categoryRank,
                    true,
                    isHideAdd2Cart,
                    spiceLevels,
                    ForCardType.valueOf(layoutType.uppercase()),
                    alternateData = alternateData,
                    cornerRadius = cornerRadius,
                    basePadding = basePadding,
                    divider = divider,
                    margin = margin,
                    clickableBackground = clickableBackground
                )
            } else {
                val menuItemData = MenuItemData.getRecommendedMenuItemData(
                    menuItem,
                    MenuCartUIHelper.getFoodTagsForItem(
                        item,
                        menuModel?.zMenuInfo?.foodTags,
                        false,
                        null
                    ),
                    MenuCartUIHelper.getFoodTagsForItem(
                        item,
                        menuModel?.zMenuInfo?.foodTags,
                        true,
                        null
                    ),
                    MenuCartUIHelper.getFooterTags(
                        item.footerSlugs,
                        menuModel?.zMenuInfo?.foodTags
                    ),
                    menuModel?.zMenuInfo?.currency ?: "",
                    menuModel != null && menuModel.zMenuInfo != null && menuModel.zMenuInfo.isCurrencySuffix,
                    index,
                    menuModel != null && menuModel.zMenuInfo != null && menuModel.zMenuInfo.isItemImageExpandable && !imageInfo.first,
                    false,
                    menuModel?.cartData != null,
                    menuModel != null && menuModel.isFromCart,
                    item.categoryRank,
                    categoryPosition,
                    isHideAdd2Cart,
                    imageInfo.second,
                    menuModel?.getFoodTagsFor(menuItem.tags, null)?.map { it.tagData }?.filterNotNull(),
                    spiceLevels,
                    isHideAdd2Cart = showImageContainer,
                    type = ForCardType.FOR_TYPE_V1,
                    alternateData = alternateData,
                    cornerRadius = cornerRadius,
                    basePadding = basePadding,
                    divider = divider,
                    margin = margin,
                    clickableBackground = clickableBackground
                )
                // Only the V1 path marks the data as recommended. The dummy image flag applies
                // only when the builder returned a MenuRecommendedItemData.
                menuItemData.isRecommendedItem = true
                if (menuItemData is MenuRecommendedItemData)
                    menuItemData.showDummyImageContainer = hideVariantView
                menuItemData
            }
        }

        @JvmStatic
        fun formatOrderItemsTotal(
            currencySymbol: String?,
            amount: ArrayList<*>,
            showCurrencySuffix: Boolean
        ): String {
            var formattedTotal = 0.0
            // Every element is cast to OrderItem, so any other element type throws
            // ClassCastException. An empty list formats a total of 0.0.
            for (orderItem in amount) formattedTotal += (orderItem as OrderItem).getTotal_cost()
            return MenuCartUIHelper.getFormattedPrice(
                formattedTotal,
                currencySymbol,
                showCurrencySuffix,
                true
            )
        }

        @JvmStatic
        fun hasMultipleItemIds(data: HeroRailData?): Boolean {
            // Only two or more ids count as multiple. Null data, null ids, or a single id give
            // false.
            if (data?.itemIds != null && data.itemIds?.size ?: 0 > 1)
                return true
            return false
        }


        @JvmStatic
        fun isItemVisibleInFilter(
            menuModel: MenuCuratorModel,
            itemId: String
        ): Boolean {
            // When the card config does not explicitly enable filtering (null or false), every id
            // is treated as visible without looking it up.
            if (menuModel.zMenuInfo.itemsCardData?.config?.shouldFilterItems != true)
                return true
            // An id missing from the menu's items is never visible while filtering is on.
            val item = menuModel.menuItems?.get(itemId)?: return false
            // An item counts as visible only if it passes the active menu filter, its state is
            // visible, and its vendor entity is in the cart. All three must hold.
            return MenuFilterCheckerImpl.isItemVisibleInFilter(
                item,
                menuModel.menuFilter,
                zMenuInfo = menuModel.zMenuInfo,
                shouldFilterCustomisations = menuModel.zMenuInfo.shouldFilterCustomisations()
            )
                    && MenuItemDataBuilder.isItemVisible(item.itemState)
                    && menuModel.isItemInCart(item.vendorEntityId)
        }
    }

    override fun getRvDataClasses(): MutableList<Type> {
        return mutableListOf(
            MenuItemData::class.java,
            MenuItemDataWithImage::class.java,
            MenuItemDataWithImageBottomSheet::class.java,
            MenuItemDataWithImageExpandedBottomSheet::class.java,
            MenuItemDataWithCarousel::class.java
        )
    }

    override fun getShimmerOverlayData(layoutType: String?, isGroceryMenu: Boolean): UniversalOverlayData {
        val overlayData = createTransparentOverlay()
        overlayData.backgroundColor = ResourceHelper.getColor(R.color.sushi_white)
        overlayData.setSizeType(5)
        overlayData.overlayType = 3
        overlayData.shimmerLayoutID =
            if (isGroceryMenu) R.layout.shimmer_menu_grocery else
                if(layoutType == "v2") R.layout.shimmer_v2_menu else R.layout.shimmer_menu_new
        return overlayData
    }

    override fun getHiddenCardCount(menuModel: MenuCuratorModel): Int {
        // Cards beyond the collapse count are hidden. For example, 7 cards with a collapse count
        // of 3 gives 4. The result goes negative when the collapse count exceeds the card count,
        // and with no cards or config it is 0.
        val cardsSize = menuModel.zMenuInfo.itemsCardData?.cards?.size ?: 0
        return cardsSize - (menuModel.zMenuInfo.itemsCardData?.config?.cardsCollapseConfig?.collapseCount?:0)
    }

    override fun getSeeMoreButtons(menuModel: MenuCuratorModel): ArrayList<Any> {
        val seeMoreButton = arrayListOf<Any>()
        menuModel.zMenuInfo.itemsCardData?.let {
            val count = (it.config?.cardsCollapseConfig?.collapseCount ?: 0)
            // This is the same hidden-card arithmetic as getHiddenCardCount, so the two must
            // change together.
            val hiddenCards = (it.cards?.size ?: 0) - count
            // The button is added only when collapse config carries button data. Otherwise the
            // returned list stays empty.
            it.config?.cardsCollapseConfig?.buttonData?.let { buttonData ->
                seeMoreButton.add(buildStepperButtonData("see_more", buttonData, hiddenCards))
            }
        }
        return seeMoreButton
    }

    override fun isBlankState(value: String?): Boolean {
        // A null value is a blank state. Otherwise the result follows isItemVisible for that
        // value.
        return value?.let { MenuItemDataBuilder.isItemVisible(it) } ?: true
    }

    override fun getNoContentOverlayData(message: String?): UniversalOverlayData {
        val noContentViewData = NoContentViewData()
        val overlayData = createTransparentOverlay()
        overlayData.setSizeType(5)
        overlayData.overlayType = 1
        overlayData.noContentViewData = noContentViewData
        overlayData.noContentViewData.message = message ?: ""
        overlayData.ncvType =
            if (NetworkUtils.isNetworkAvailable()) 1 else 0
        return overlayData
    }

}
