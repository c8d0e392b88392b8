package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.SnapCenterHelper
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

class MenuCartRvDataHelper(
    val filterChecker: MenuFilterChecker,
    val footerDataProvider: FooterDataProvider?,
    val menuCartDelegate: MenuCartDelegate
) : MenuCartBaseHelper(), MenuCartDataProvider,
    MenuRvDataProvider by menuCartDelegate {

    override fun createItemsWithTitle(
        curatorModel: MenuCuratorModel,
        menuItems: ArrayList<ZMenuItem>,
        itemsTitle: TextAndColorObject?
    ): ArrayList<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        // Null entries are dropped. The index counts every non-null item, hidden ones included, so
        // positions of visible items can skip.
        menuItems.filterNotNull().forEachIndexed { index, item ->
            val itemState = item.itemState
            if (isItemVisible(itemState)) {
                val (maxAllowed, gaOptions) = computeStepperState(item,
                        curatorModel.data.menus,
                        curatorModel.data.menuTabs)
                val menuItemData = buildMenuItemData(curatorModel, item, "", index, "", null, null,
                        maxAllowedDeltaForStepper = maxAllowed, gaCustomizationOptions = gaOptions, source = "menu")
                menuItemData.desc = MenuItemHelper.getFormattedDescription(item)
                menuItemData.descriptionExpanded = true
                // The items always render expanded and non-customizable, with stepper type 0 and
                // the count taken from item.quantity.
                menuItemData.customizable = false
                menuItemData.stepperType = 0
                menuItemData.count = item.quantity
                menuItemData.unitPrice = TextData(MenuCartUIHelper.formatPriceText(MenuCartUIHelper.getFormattedPrice(item.totalPrice, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true)), maxLines = 1)
                val discount = MenuCartUIHelper.getDiscountAmount(item, item.totalPrice)
                // This stays empty when the discount is zero or negative.
                menuItemData.discountPrice = if (discount > 0) MenuCartUIHelper.getFormattedPrice(discount, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true) else ""

                result.add(menuItemData)
            }
        }
        // A null or blank title adds neither the separator nor the header, so the list holds only
        // items.
        val isTitleEmpty = itemsTitle?.let { it.text.isNullOrBlank() } ?: true
        if (!isTitleEmpty) {
            result.add(SeparatorItemData(R.color.sushi_grey_200))
            // Int.MIN_VALUE is the "no color" result checked on the next line.
            val itemTextColor = DeviceUtils.parseColor(Int.MIN_VALUE, itemsTitle?.color)
            // Without a parsed color the text falls back to the theme's primary text color
            val textColorAttr = if (itemTextColor == Int.MIN_VALUE) android.R.attr.textColorPrimary else Int.MIN_VALUE
            val textData = ZTextData.Companion.create(34, text = ListUtils.getSafeText(itemsTitle?.text), colorAttr = textColorAttr)
            val vs = LayoutConfigData(R.dimen.sushi_spacing_extra, marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side)
            val tabTitle = ZTextViewItemData(textData, layoutConfig = vs, textColor = itemTextColor)

            result.add(ZTextViewItemRendererData(tabTitle))
        }

        return result
    }

    override fun getMenuRvData(curatorModel: MenuCuratorModel, isPromoSnippetType1: Boolean, promoSnippetType: String?): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        val menuInfo = curatorModel.data

        val itemsIntro = ArrayList<UniversalRvData>()

        curatorModel.goldState?.let { goldState ->
            val goldStateData = getGoldStateData(curatorModel.data, goldState) as? OrderGoldStateData
            // The gold card is added only when the state casts to OrderGoldStateData and carries
            // card data.
            if (goldStateData?.stateData?.cardData != null) {
                itemsIntro.add(GoldCardRVData(goldStateData, 0f, curatorModel.goldCardTheme, menuInfo.goldData?.bgColor))
            }
        }

        if (!CollectionUtils.isEmpty(menuInfo.reviewData?.reviews)) {
            val items2 = ArrayList<UniversalRvData>()
            val titlesInsideCard = ArrayList<String>()
            menuInfo.reviewData?.reviews?.forEach {
                // Null titles become "" so the title list stays index-aligned with the reviews.
                titlesInsideCard.add(it.titleData?.text ?: "")
            }
            val spacingPage = ResourceHelper.getDimension(R.dimen.sushi_spacing_page_side)
            val mainDisplayWidth = ViewUtils.getDisplayWidth()
            val itemWidth = ViewUtils2.getFloatDimension(R.dimen.items_per_screen_review_item, ResourceHelper.getContext())
            val itemsPerScreen = amazonpay.silentpay.a.f(2, spacingPage, mainDisplayWidth, itemWidth).toInt()
            // The page-side spacing is counted twice, once per side.
            val paddingWidth = ResourceHelper.getDimension(R.dimen.sushi_spacing_page_side) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_page_side)
            val font = androidx.core.content.res.ResourcesCompat.getFont(ResourceHelper.getContext(), R.font.okra_medium)
            val lines = font?.let { gradientFont ->
                GradientUtils.getMaxLineCount(
                    ResourceHelper.getContext(),
                    titlesInsideCard,
                    -2.1474836E9f,
                    paddingWidth,
                    gradientFont,
                    ResourceHelper.getDimension(R.dimen.sushi_textsize_300),
                    itemsPerScreen.toFloat()
                )
            }
            // At least one line is always used, including when no font is loaded.
            val maxLines = Math.max(1, lines ?: 1)

            menuInfo.reviewData?.reviews?.forEachIndexed { index, reviewDataItem ->
                items2.add(MenuReviewRVData(reviewDataItem, index, maxLines = maxLines))
            }

            // The list action, when present, is the last item in the review rail.
            menuInfo.reviewData?.listAction?.let {
                items2.add(it)
            }
            items.add(HorizontalRvData(items2, snapHelper = SnapCenterHelper()))
        }

        ZUtilKT.getPromoSnippetType(menuInfo.topSnippets)
        val ts: String
        val promoSnippetUI: UniversalRvData?
        if (!isPromoSnippetType1) {
            ts = ZUtilKT.getPromoSnippetType(menuInfo.topSnippets)
            val snippetDataObj = menuInfo.topSnippets?.find {
                ts.equals(it.layoutData?.snippetType, ignoreCase = true)
            }?.snippetData
            promoSnippetUI = ZUtilKT.getPromoSnippetRvData(curatorModel.data, ts, false, snippetDataObj)
        } else {
            ts = "promo_snippet_type_1"
            promoSnippetUI = null
        }

        // Footer related stuff
        if (!CollectionUtils.isEmpty(menuInfo.topSnippets) && footerDataProvider != null) {
            // add rail data instead of topSnippetUI
            val topSnippetsData = MenuListHelper.getRvDataFromSnippets(menuInfo.topSnippets, snippetData = mapOf(ts to promoSnippetUI))
            val footerItems = footerDataProvider.getRvItems(topSnippetsData, false)
            items.addAll(footerItems)
        } else {
            promoSnippetUI?.let {
                items.add(it)
            }
        }

        // RV tracking
        val resId = curatorModel.data.restaurant?.id ?: 0
        // Impressions are tracked only for horizontal lists and promo carousels. Null or other
        // types are not tracked, and resId falls back to 0.
        when (promoSnippetUI) {
            is HorizontalRvData -> MenuTrackingImpl.trackImpressionForRvItems(null, promoSnippetUI.horizontalListItems, resId)
            is PromoCarouselData -> MenuTrackingImpl.trackImpressionForRvItems("promo_snippet_type_4", promoSnippetUI.items, resId)
        }

        if (!CollectionUtils.isEmpty(menuInfo.bottomSnippets)) {
            val data = MenuListHelper.getRvDataFromSnippets(menuInfo.bottomSnippets)
            // Only the first type-33 snippet is flattened; the other snippet data is added
            // unchanged.
            val bottomSnippetUI = data.find { it is ImageTextSnippetDataType33 }
            if (bottomSnippetUI != null) {
                val snippet = bottomSnippetUI as ImageTextSnippetDataType33
                snippet.elevation = 0f

                var cardUIData = snippet.cardUIData
                // An existing card has its elevation zeroed; otherwise a new CardUIData is
                // created.
                if (cardUIData != null) {
                    cardUIData.elevation = 0f
                } else {
                    cardUIData = CardUIData(ResourceHelper.getDimension(R.dimen.sushi_spacing_base), 0f)
                }
                snippet.cardUIData = cardUIData
            }
            items.addAll(data)
        }

        itemsIntro.let {
            // The intro items, such as the gold card, are inserted at index 0 after everything
            // else, so they precede the review rail and the snippets.
            items.addAll(0, itemsIntro)
        }

        // Tabs with a null or blank id never match, so a null promoSnippetType selects no tab.
        val selectedTab = curatorModel.data.menuTabs?.find { it != null && !it.id.isNullOrBlank() && it.id == promoSnippetType }

        // Menu sections are added here only for a matching tab, with more than one top snippet and
        // no menus.
        if (selectedTab != null &&
            (curatorModel.data.topSnippets?.size ?: 0) > 1 && curatorModel.data.menus.size == 0) {
            addMenuSections(items, curatorModel.data, getFooterItems(curatorModel), selectedTab, curatorModel, false)
        }

        return items
    }

    override fun getAvailableItemCount(category: ZMenuCategory?, curatorModel: MenuCuratorModel): Int {
        try {
            // A null category or null items list counts as 0. An item counts only if it passes the
            // current filter and is also visible.
            return category?.items?.count {
                val isMenuSearched = filterChecker.doesItemSatisfy(it, filter = curatorModel.menuFilter, context = curatorModel.data,
                        shouldFilterCustomisations = curatorModel.data.shouldFilterCustomisations())
                val isItemShown = isItemVisible(it.itemState)
                isMenuSearched && isItemShown
            } ?: 0
        } catch (e: Exception) {
            val builder = AnalyticsEvent.AnalyticsEventBuilder()
            builder.eventAction = "null_category_item_track"
            builder.resId = curatorModel.data.restaurant.id.toString()
            builder.eventActionDetail = category?.id
            builder.eventLabel = category?.name.toString()
            builder.value = category?.items?.size.toString()
            builder.track()
            // The failure is tracked first and then rethrown wrapped, so callers still see the
            // failure. The event records the restaurant id, category id, name and item count.
            throw Exception(e)
        }
    }

    override fun removeCardAndIsCollapsed(curatorModel: MenuCuratorModel, id: String): Boolean {
        // The index is -1 when data, the cards card data or its list is null, or when no card has
        // this id. In that case nothing is removed.
        val itemIndexToBeRemovedFromHeader = curatorModel.data?.itemsCardData?.cards?.indexOfFirst { it.id == id } ?: -1
        if (itemIndexToBeRemovedFromHeader >= 0) {
            curatorModel.data?.itemsCardData?.cards?.removeAt(itemIndexToBeRemovedFromHeader)
        }

        val collapseCount = curatorModel.data?.itemsCardData?.config?.cardsCollapseConfig?.collapseCount ?: 0
        val size = curatorModel.data?.itemsCardData?.cards?.size ?: 0
        // True only when a collapse count is configured and the remaining cards fit within it. For
        // example, collapseCount 3 with 2 cards left gives true, 3 with 4 left gives false, and 0
        // always gives false.
        return collapseCount > 0 && (size == 0 || collapseCount >= size)
    }

    companion object
}
