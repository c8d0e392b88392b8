/*
 * Turns a parsed menu and the current curation state held in MenuCuratorModel into the flat row
 * list of the menu page, together with the entries of the floating menu button. curateTab drives
 * the main path. It finds the tab and appends, top to bottom, previous-order rails, item cards,
 * super-hit dishes, the quick-nav strip and each valid menu from buildMenuSections.
 * buildMenuSections calls buildCategorySection per category and folds long categories into one
 * collapsible row. curateTab then inserts the leading rows at index 0, so the last one inserted
 * ends up at the very top. Every dish row is gated by filterHelper and the item-state check, and
 * the remaining overrides reuse the same model for recommendation rails, previous-order pricing,
 * gold-state lookup, collapsible ranges and count and lookup helpers.
 */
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
import com.library.zomato.ordering.menucart.models.MenuFilter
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
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import java.lang.reflect.Type
import kotlin.Pair
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.network.utils.NetworkUtils
import com.library.zomato.ordering.menucart.helpers.MenuItemDataBuilder
import com.library.zomato.ordering.menucart.helpers.MenuDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartDataProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.rv.data.MenuTabInfoData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.SearchBarData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.rv.data.AdsIdentifierData
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import kotlin.Triple
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.data.ZTriangleData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuSeparatorVR
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSpacingVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZButtonItemVR
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.SnapCenterHelper
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.zdatakit.restaurantModals.TextAndColorObject

/**
 * Plays the builder, cart, curator and data-provider roles in one object. The same filterHelper is
 * handed to the MenuItemDataBuilder base constructor and kept as a public field, so the filter
 * checks written here and the base builder start from one checker instance.
 */
class MenuCartRvDataHelper(
    @JvmField val filterHelper: MenuFilterChecker,
    offlineSearchManager: MenuOfflineSearchManager,
    val footerDataProvider: FooterDataProvider?,
) : MenuItemDataBuilder(filterHelper), CartHelper, MenuDataCurator, MenuCartDataProvider {

    /**
     * menuFilterChecker is a member of the MenuItemDataBuilder base. offlineSearchManager is not
     * kept as a field of this class; it is reachable afterwards only through this delegate.
     */
    val menuCartDelegate = MenuCartDelegate(menuFilterChecker, offlineSearchManager)

    /**
     * A dish is listed when it is visible, its state is not hidden and it passes [menuFilter]
     * (the applied menu filter when null).
     */
    fun isItemValid(item: ZMenuItem, menuFilter: MenuFilter?, curatorModel: MenuCuratorModel): Boolean =
        item.isVisible && isItemVisible(item.itemState ?: "") &&
            !filterHelper.isItemFilteredOut(item, menuFilter ?: curatorModel.menuFilter)

    /** The hero rail is shown when it names at least one dish. */
    fun isHeroRailVisible(heroRailData: HeroRailData?): Boolean = !heroRailData?.itemIds.isNullOrEmpty()

    /** The number of listed dishes of [category] in [menu], keyed by the category id. */
    fun itemCountForCategory(category: ZMenuCategory, curatorModel: MenuCuratorModel, menu: ZMenu): Map<String, Int> {
        // A category without an id yields an empty map, so callers that merge results with putAll,
        // such as buildMenuSections, add nothing for it.
        val id = category.id ?: return emptyMap()
        // A hidden menu still reports its category, with a count of zero, so the key is present
        // even though no dish is counted.
        if (menu.isHidden) return mapOf(id to 0)
        // Null entries are skipped, and isItemValid gets a null filter so the model's applied
        // filter decides. For example, five dishes of which one is invisible and one is filtered
        // out give the category id mapped to 3.
        return mapOf(id to category.items.orEmpty().count { it != null && isItemValid(it, null, curatorModel) })
    }

    companion object {

        /**
         * Styles the add button of a previous-order card. isEnabled picks red-accented or grey
         * colours, and isAdded picks between the outline "add" look and the solid "added" look.
         */
        fun getAddButtonData(isEnabled: Boolean, isAdded: Boolean): ButtonData {
            val buttonData = ButtonData()
            // actionDisabled is an int flag: 0 when the button is enabled, 1 when it is disabled.
            buttonData.actionDisabled = if (isEnabled) 0 else 1
            // Only the suffix icon takes the red accent when enabled; text, border and background
            // use greys, with a light red background.
            val iconColor = if (isEnabled) ColorData("red", "400") else ColorData("grey", "300")
            buttonData.color = if (isEnabled) ColorData("grey", "900") else ColorData("grey", "300")
            buttonData.borderColor = if (isEnabled) ColorData("grey", "300") else ColorData("grey", "300")
            buttonData.bgColor = if (isEnabled) ColorData("red", "050") else ColorData("grey", "100")
            // The two states differ in label string, button type and icon code, while the icon
            // size and colour are shared.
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

        /**
         * Builds the see-more or see-less button that expands or collapses a group of rows. Its
         * label is the server text used as a format pattern, falling back to the plain OK string
         * when the text is blank or null.
         */
        fun getExpandCollapseButtonData(actionId: String?, buttonData: ButtonData, count: Int?): ZButtonItemRendererData {
            // The button text is a format pattern that takes the item count
            val text = buttonData.text?.takeIf { it.isNotBlank() } ?: ResourceHelper.getString(R.string.ok)
            // String.format ignores surplus arguments, so a text with no placeholder is shown
            // unchanged whatever count is. With "See %d more" and count 3 the title reads "See 3
            // more".
            val title = TextData(String.format(text, count))
            val layoutConfigData = LayoutConfigData(
                R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro
            )
            // Positional ZButtonItemData arguments. The action is typed "expand_collapse" and
            // carries actionId as its data; callers here pass "see_more" with the hidden-card
            // count or "see_less" with a null count.
            val buttonItemData = ZButtonItemData(
                null, -1, -2, "outline", null,
                title, null, buttonData.suffixIcon, ActionItemData(actionId, "expand_collapse"), null,
                ColorData("grey", "800"), ColorData("grey", "200"), null, null, 17, true, layoutConfigData
            )
            return ZButtonItemRendererData(buttonItemData)
        }

        /**
         * Only instant carts take the page background from the menu colour config, falling back to
         * white when the config has none. Every other cart type gets the fixed indigo tint that
         * also colours the spacers and separators built in curateTab.
         */
        fun getPageBgColor(curatorModel: MenuCuratorModel): ColorData {
            return if (curatorModel.menuInfo.savedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                curatorModel.menuInfo.menuColorConfig?.pageBgColor ?: ColorData("white", "100")
            } else {
                ColorData("indigo", "050")
            }
        }
    

        /**
         * When the category config supplies a SnippetHeaderType4DataV2 template, the header row is
         * that template with a subtitle naming this menu, styled with the template title's colour
         * and font and carrying the menu's prefix icon and image. Otherwise the given header is
         * returned as is, which may be null.
         */
        @JvmStatic
        fun buildMenuHeader(
            curatorModel: MenuCuratorModel,
            menu: ZMenu,
            menuHeaderData: MenuHeaderData?
        ): UniversalRvData? {
            val data = curatorModel.menuConfig?.categoryConfig?.headerData
            if (data is SnippetHeaderType4DataV2) {
                val subtitleData = TextData(
                    text = menu.name,
                    color = data.title?.color,
                    font = data.title?.font,
                    prefixIcon = menu.titlePrefixIcon,
                    suffixImage = menu.image
                )
                // copy returns a new object, so the template held in the config stays as it was
                // and serves the next menu.
                return data.copy(subtitleData)
            }
            return menuHeaderData
        }

        /**
         * Builds one card of a recommendation rail. The v2 card type goes through the v2 builder;
         * every other layout goes through the v1 builder, which takes extra tag lists, and is then
         * marked as a recommended item. item supplies tags, footer slugs and category rank, while
         * menuItem is the dish data shown on the card.
         */
        @JvmStatic
        @JvmName("buildRecommendedRailItem") fun buildRecommendedMenuItem(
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

            // The branch is taken only when layoutType equals the lowercase FOR_TYPE_V2 name, so
            // valueOf on its uppercase form always yields FOR_TYPE_V2 here.
            return if (layoutType == ForCardType.FOR_TYPE_V2.name.lowercase()) {
                // The image can expand only when the menu allows expandable item images and
                // imageInfo.first is false. Currency falls back to an empty string when there is
                // no model or no menu info.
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
                    menuItemData = alternateData,
                    position = cornerRadius,
                    source = basePadding.orEmpty(),
                    sourceForDishModification = divider.orEmpty(),
                    menuName = margin.orEmpty(),
                    menuId = clickableBackground.orEmpty()
                )
            } else {
                // The v1 builder gets the food tags twice, with false and then true as the third
                // flag, plus footer tags from the item's footer slugs. It also gets the model's
                // tag data for the dish's tags, with null entries removed.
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
                    addBorderDecoration = showImageContainer,
                    forCardType = ForCardType.FOR_TYPE_V1,
                    menuItemData = alternateData,
                    position = cornerRadius,
                    source = basePadding.orEmpty(),
                    sourceForDishModification = divider.orEmpty(),
                    menuName = margin.orEmpty(),
                    menuId = clickableBackground.orEmpty()
                )
                // Set after building, on whatever subtype the builder returned. Only a
                // MenuRecommendedItemData also takes hideVariantView, as showDummyImageContainer.
                menuItemData.isRecommendedItem = true
                if (menuItemData is MenuRecommendedItemData)
                    menuItemData.showDummyImageContainer = hideVariantView
                menuItemData
            }
        }

        /**
         * Sums the total cost of every entry and formats the sum once. An empty list formats 0.0,
         * and each element must be an OrderItem for the cast to succeed. For example, lines
         * costing 120.0 and 80.5 give 200.5 passed to getFormattedPrice.
         */
        @JvmStatic
        fun formatOrderItemsTotal(
            currencySymbol: String?,
            amount: ArrayList<*>,
            showCurrencySuffix: Boolean
        ): String {
            var formattedTotal = 0.0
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
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 1. One id, an
            // empty list or null data all give false, and two or more ids give true.
            if (data?.itemIds != null && data.itemIds?.size ?: 0 > 1)
                return true
            return false
        }


        @JvmStatic
        fun isItemVisibleInFilter(
            menuModel: MenuCuratorModel,
            itemId: String
        ): Boolean {
            // Without the shouldFilterItems flag on the items-card config, every id counts as
            // visible, even one missing from menuItems.
            if (menuModel.zMenuInfo.itemsCardData?.config?.shouldFilterItems != true)
                return true
            // With filtering on, an id the menu does not list is not shown.
            val item = menuModel.menuItems?.get(itemId)?: return false
            // All three must hold: the dish passes the applied menu filter, with customisation
            // filtering as the menu info sets it; its item state is a visible one; and
            // menuModel.isItemInCart is true for its vendor entity id.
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

    /** The header and rows of [menu] in [menuTab] when one menu is asked for on its own. */
    fun buildMenuSections(
        menu: ZMenu,
        menuTab: ZMenuTab,
        preSelectMenuItem: Boolean,
        curatorModel: MenuCuratorModel,
        applyAutoExpand: Boolean,
    ): Pair<MenuHeaderData?, List<UniversalRvData>> =
        buildMenuSections(menu = menu, menuTab = menuTab, curatorModel = curatorModel)

    /**
     * Returns the menu header (null for a hidden menu) and the rows of its categories in order.
     * Each category comes from buildCategorySection and is then added whole or cut into its first
     * rows plus one AddOnsCollapsibleData that holds the rest. Separators go between categories,
     * and one thick separator closes the menu when firstCategoryHeaderVisible is set.
     */
    fun buildMenuSections(
        menu: ZMenu,
        menuTab: ZMenuTab, showHeader: Boolean = true,
        curatorModel: MenuCuratorModel,
        firstCategoryHeaderVisible: Boolean = true,
        autoScrollToSection: Boolean = true,
        editMode: Boolean = false,
    ): Pair<MenuHeaderData?, List<UniversalRvData>> {
        val tab = menuTab; val data = curatorModel
        val sectionItems: MutableList<UniversalRvData> = ArrayList()
        // A hidden menu yields no header and no rows, so curateTab appends nothing for it.
        if (menu.isHidden) {
            return Pair(null, emptyList())
        }

        // Categories are listed only when showHeader is set; curateTab passes false for a
        // collapsible menu that is not expanded by default, so such a menu yields only its header.
        // A category is kept when it has items, or when the tab's hero rail names at least one
        // dish.
        val categories = if (!CollectionUtils.isEmpty(menu.categories) && showHeader) {
            ArrayList(menu.categories?.filterNotNull()
                ?.filter { (it.itemCount > 0 || isHeroRailVisible(tab.heroRailData)) }
                ?: emptyList())
        } else null
        // Stays null while every category has a collapse count of zero
        var allUnCollapsed: Boolean? = null

        categories?.withIndex()?.forEach { catItem ->
            val category = catItem.value
            // A category counts as hidden only when its collapse data gives a count of exactly 0;
            // missing collapse data or a null count does not hide it.
            val isItemHidden = category.collapseData?.getCollapseCount() != null && category.collapseData?.getCollapseCount() == 0
            // The first category that is not hidden sets the flag to false, and it never returns
            // to null.
            if (allUnCollapsed == null && !isItemHidden) allUnCollapsed = false
            // Edit mode overrides collapsing in the call below, so this flag matters only outside
            // edit mode.
            var categoryCollapsed = category.isCollapsible && !category.isExpandedByDefault
            val menuCollapsed = menu.isCollapsible && !menu.isExpandedByDefault
            // Without any named category the menu's own collapse state applies
            val hasNamedCategory = menu.categories.firstOrNull { !it.name.isNullOrEmpty() } != null
            // For example, in a menu whose categories all have blank names and which is
            // collapsible and not expanded by default, every category is treated as collapsed,
            // whatever its own setting.
            if (!hasNamedCategory) categoryCollapsed = menuCollapsed

            // The fourth argument is shouldDisplayImageInItem. Dish rows are built only for an
            // open, not hidden category, or in edit mode; the hero rail and the header do not
            // depend on it. The third returned value is buildCategorySection's has-visible-dishes
            // flag, whatever its local name.
            val (headerItem, itemList, hideHeaderForCategory) = buildCategorySection(
                category,
                menu, tab,
                (!categoryCollapsed && !isItemHidden) || editMode, data, false
            )

            // The header is added only when some dish of the category passes the filter, so a
            // category whose dishes are all filtered out disappears, header included.
            if (headerItem != null && hideHeaderForCategory) {
                sectionItems.add(headerItem)
            }
            // In layouts with MenuItemWithImageLeftData no separators sit between dishes, so the
            // collapse count maps one to one onto rows. Otherwise every dish but the last is
            // followed by a separator and the count is doubled; collapse count 3 keeps 6 rows,
            // three dishes and three separators. Despite its name, this is the number of leading
            // rows kept visible.
            val hasAddonsCollapsible = itemList.any { it is MenuItemWithImageLeftData }
            val hiddenItemsCount = if (hasAddonsCollapsible) category.collapseData?.getCollapseCount() ?: 0 else (category.collapseData?.getCollapseCount()
                ?: 0) * 2
            // Folding happens only with autoScrollToSection on, collapse data present, the
            // category not already expanded and a positive row count; every other case adds the
            // rows whole.
            if (autoScrollToSection && category.collapseData != null && category.isExpanded().not() && hiddenItemsCount > 0) {
                val scrollSectionId = (data.menuInfo?.autoScrollToSection?.data as? AutoScrollToSectionData)?.id
                // The category stays open when the scroll target is the menu, the category or one of its items,
                // or when one of its items is already selected
                val isCatScrollable =
                    scrollSectionId == category.id || scrollSectionId == menu.id ||
                        data.menuInfo?.menus?.firstOrNull { it.id == menu.id }
                            ?.categories?.firstOrNull { it.id == category.id }
                            ?.items?.any {
                                // Dish ids are compared with the scroll target ignoring case,
                                // while a selected dish matches only by exact key in
                                // selectedItems.
                                it.id?.equals(scrollSectionId, ignoreCase = true) == true ||
                                    data.selectedItems?.containsKey(it.id) == true
                            } == true
                // A category that holds the scroll target, or a selected dish, is shown in full so
                // the target row is present in the list.
                if (isCatScrollable) {
                    sectionItems.addAll(itemList)
                } else {
                    // Rows are folded only when some remain after the visible count. With 7 rows
                    // and a count of 6, six are shown and one is folded; with 6 rows and a count
                    // of 6 all are added whole.
                    if (itemList.size - hiddenItemsCount > 0) {
                        val collapsedList = itemList.subList(0, hiddenItemsCount)
                        // Only dish rows are counted, not separators. Seven rows of four dishes
                        // and three separators cut at 6 give totalItemCount 4 and visibleItemCount
                        // 3, so remainingListCount is 1.
                        val totalItemCount = itemList.count { it is MenuItemData }
                        val visibleItemCount = collapsedList.count { it is MenuItemData }
                        sectionItems.addAll(collapsedList)
                        // The expand config is the one whose id equals the collapse data's id; it
                        // may be null, and then no title, image config or background comes from
                        // it.
                        val collapsibleConfig =
                            data.menuInfo.categoryConfig?.expandConfigs?.find { it.id == category.collapseData?.id }
                        // apply changes the collapse data of the category object passed in: an
                        // empty label takes the config title, and a non-empty label is kept.
                        val collapseData = category.collapseData?.apply {
                            collapseLabel = if (collapseLabel?.text.isNullOrEmpty()) collapsibleConfig?.titleData else collapseLabel
                        }
                        val remainingListCount = totalItemCount - visibleItemCount
                        val remainingList =
                            itemList.subList(hiddenItemsCount, itemList.size)
                        // A start padding is used only when the config gives a background colour;
                        // otherwise the padding is zero.
                        val startPadding = if (collapsibleConfig?.bgColor != null) R.dimen.sushi_spacing_base else R.dimen.dimen_0
                        val layoutConfigData = LayoutConfigData(
                            0, 0, 0, 0, startPadding,
                            R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base
                        )
                        // The collapsible row holds the folded rows and both dish counts so it can
                        // insert them on expand and state how many remain. "for_menu_item_listing"
                        // is passed as a fixed source string, together with the menu and category
                        // names and ids.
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
            // A separator goes after every category except the last, and only after one whose
            // header was added, so a filtered-out category leaves no stray line.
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

        // The closing thick separator uses the section-header separator colour when the menu
        // colour config has one, and the indigo tint otherwise.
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
        // When no category was found to be not hidden, including when no categories were listed at
        // all, the menu counts as having every category hidden.
        val allCategoriesHidden = allUnCollapsed ?: true
        // Counts cover every non-null category of the menu, not only those listed above, so a
        // collapsed menu's header still has counts for all its categories.
        val categoryItemCountMap = HashMap<String, Int>()
        menu.categories?.filterNotNull()?.forEach {
            categoryItemCountMap.putAll(itemCountForCategory(it, data, menu))
        }
        // The header gets a bottom margin only when categories are shown and, outside edit mode,
        // at least one of them is not hidden.
        val headerItem = MenuHeaderData.get(
            data = menu,
            showBottomMargin = showHeader && (editMode || !allCategoriesHidden),
            categoryItemCountMap = categoryItemCountMap,
            rvSectionHeaderColorConfig = data.menuColorConfig?.sectionHeaderColorConfig,
            footerTextColor = R.color.sushi_grey_800
        )?.apply {
            // The highlight sits at the top in the colour of the category config's highlight; the
            // background is a fixed white shade.
            highlightData = SnippetHighlightData(data.menuInfo.categoryConfig?.highlight?.colorData, "top")
            bgColor = ColorData("white", "050")
        }
        return headerItem to sectionItems
    }



    /**
     * The row classes this builder produces for dishes: the plain MenuItemData and its image,
     * bottom-sheet, expanded bottom-sheet and carousel variants.
     */
    override fun getRvDataClasses(): MutableList<Type> {
        return mutableListOf(
            MenuItemData::class.java,
            MenuItemDataWithImage::class.java,
            MenuItemDataWithImageBottomSheet::class.java,
            MenuItemDataWithImageExpandedBottomSheet::class.java,
            MenuItemDataWithCarousel::class.java
        )
    }

    /**
     * A grocery menu takes the grocery shimmer whatever the layout type. Otherwise "v2" selects
     * the v2 shimmer, and any other value, null included, the default one.
     */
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

    /**
     * Cards beyond the collapse count. For example, 5 cards with a collapse count of 3 give 2, and
     * without a count all 5 count as hidden.
     */
    override fun getHiddenCardCount(menuModel: MenuCuratorModel): Int {
        val cardsSize = menuModel.zMenuInfo.itemsCardData?.cards?.size ?: 0
        return cardsSize - (menuModel.zMenuInfo.itemsCardData?.config?.cardsCollapseConfig?.collapseCount?:0)
    }

    /**
     * Yields at most one button, added only when the collapse config has button data; its count is
     * computed like getHiddenCardCount.
     */
    override fun getSeeMoreButtons(menuModel: MenuCuratorModel): ArrayList<Any> {
        val seeMoreButton = arrayListOf<Any>()
        menuModel.zMenuInfo.itemsCardData?.let {
            val count = (it.config?.cardsCollapseConfig?.collapseCount ?: 0)
            val hiddenCards = (it.cards?.size ?: 0) - count
            it.config?.cardsCollapseConfig?.buttonData?.let { buttonData ->
                seeMoreButton.add(getExpandCollapseButtonData("see_more", buttonData, hiddenCards))
            }
        }
        return seeMoreButton
    }

    /**
     * A null state counts as blank; any other state gives whatever isItemVisible returns for it.
     */
    override fun isBlankState(value: String?): Boolean {
        return value?.let { MenuItemDataBuilder.isItemVisible(it) } ?: true
    }

    /**
     * A null message becomes an empty string.
     */
    override fun getNoContentOverlayData(message: String?): UniversalOverlayData {
        val noContentViewData = NoContentViewData()
        val overlayData = createTransparentOverlay()
        overlayData.setSizeType(5)
        overlayData.overlayType = 1
        overlayData.noContentViewData = noContentViewData
        overlayData.noContentViewData.message = message ?: ""
        // ncvType is 1 when the network is available and 0 otherwise.
        overlayData.ncvType =
            if (NetworkUtils.isNetworkAvailable()) 1 else 0
        return overlayData
    }

    /**
     * Appends to list in place and in this order: the tab's bottom snippets, an empty-state block
     * when the list is still empty, the footer nudges, the restaurant branding footer, and an
     * optional large bottom space.
     */
    fun addMenuSections(
        list: ArrayList<UniversalRvData>,
        zMenuInfo: ZMenuInfo,
        nudges: List<UniversalRvData>?,
        menuTab: ZMenuTab,
        menuCurator: MenuCuratorModel,
        addDberBottomSpace: Boolean
    ) {
        // Bottom snippets are added before the emptiness check, so a tab whose only rows are
        // bottom snippets shows no empty state.
        menuTab.bottomSnippets?.takeIf { !ListUtils.isEmpty(it) }?.let {
            list.addAll(MenuListHelper.getSnippetsRvData(it))
        }

        // Empty means nothing was curated before this call and the tab has no bottom snippets.
        if (CollectionUtils.isEmpty(list)) {
            // empty data ncv
            val errorState = NoContentViewData()
            val ncvData = MenuItemDataBuilder.createTransparentOverlay()
            ncvData.sizeType = 2
            ncvData.overlayType = 1
            ncvData.ncvType = 2

            errorState.imageDrawable = R.drawable.ncv_something_went_wrong

            val filter = menuCurator.menuFilter

            // filters are applied but nothing matched them
            if ((filter?.filterDTOs?.size ?: 0) > 0 &&
                (filter?.filterDTOs?.let { ListUtils.getItemSafely(0, it) }?.codeAndRecommendedFiltersMap?.size
                    ?: 0) > 0
            ) {
                errorState.clickActionButtonText = ResourceHelper.getString(R.string.clear_filters)
                errorState.setDescriptionStringId(R.string.menu_filter_no_results_found)
                ncvData.noContentViewData = errorState
                // The empty state is a padded spacer followed by the no-content overlay.
                list.add(
                    EmptySnippetData(
                        verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.padding_36)
                    )
                )
                (list as ArrayList<Any>).add(ncvData)
                // With addDberBottomSpace this spacer is added here and again at the end of the
                // method, so an empty list ends with two of them.
                if (addDberBottomSpace) {
                    list.add(EmptySnippetData(verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_360)))
                }
            } else if (!zMenuInfo.isShouldHideDefaultErrorState) {
                // Without an error-state title from the server, the description is the menu's
                // error message, or the default no-menu string when that message is empty. With a
                // title, that title and the error-state image are shown instead.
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
                        ZImageData.create(zMenuInfo.errorStateData?.image)
                    // The error-state data is tracked only when a tracker is returned; when the
                    // lookup gives null, nothing is tracked.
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

        // Nudges come after the curated rows and any empty state, and before the branding footer.
        nudges?.takeIf { it.isNotEmpty() }?.let { list.addAll(it) }
        val branding = zMenuInfo.restaurant
        // The branding row appears when there is footer text or a footer button; missing text or
        // image are passed as empty strings.
        if (!branding?.footerText.isNullOrEmpty() || zMenuInfo.restaurant?.footerButton != null) {
            list.add(
                MenuBrandingData(
                    zMenuInfo.restaurant?.footerText ?: "",
                    zMenuInfo.restaurant?.footerImage ?: "",
                    actionBut = zMenuInfo.restaurant?.footerButton,
                    backgroundColor = footerDataProvider?.getBgColor()
                ).apply {
                    // A large bottom padding keeps the branding clear of the bottom of the page.
                    paddingLayoutConfigData.paddingBottom = R.dimen.nitro_menu_dummy_bottom_space
                    paddingLayoutConfigData.paddingTop = R.dimen.sushi_spacing_loose
                }
            )
        }

        if (addDberBottomSpace) {
            list.add(EmptySnippetData(verticalPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_360)))
        }
    }

    /**
     * Rebuilds each previous-order entry of rail as a fresh order line from the menu's current
     * dish. It then adds one items card to items with those lines, their rendered rows, the
     * subtotal and the add-button state.
     */
    fun addPreviousOrderRail(
        menuContainer: ItemsCardData,
        items: ArrayList<UniversalRvData>,
        rail: PreviousOrderRailData,
        menuCurator: MenuCuratorModel
    ) {
        val shopItemList = ArrayList<OrderItem>()
        // An entry is used only when its id is in menuItemMap, it has a quantity, and
        // isItemVisibleInFilter passes for the dish.
        rail.previousOrderItems?.forEach { item ->
            menuCurator.menuItemMap?.containsKey(item.id)?.takeIf { it }?.let {
                menuCurator.menuItemMap?.get(item.id)?.let { zMenuItem ->
                    item.quantity?.let { quantity ->
                        if (isItemVisibleInFilter(menuCurator, zMenuItem.id)) {
                            // The selection and prices below are set on this new ZMenuItem built
                            // from the menu's dish.
                            val updatedItem =
                                ZMenuItem(zMenuItem, 1, false).apply {
                                    setSelected(true)
                                    // The past order's choices are applied first. Default
                                    // selections are added only when the past order recorded no
                                    // groups, so recorded choices are not replaced by defaults.
                                    MenuListHelper.applyPreviousOrderItem(
                                        item,
                                        this@apply
                                    )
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
                                    // The total is computed after all selections are applied, so
                                    // it includes them; the past quantity is set last.
                                    totalPrice =
                                        (CartHelper.calculateTotalPrice(
                                            this
                                        ))
                                    this.quantity = quantity
                                }

                            // Each line is made as a menu line, neither from search nor from a
                            // category rail. Its choice text is derived from the finished line,
                            // and the entry's tags are copied onto it.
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

        // The rows are built from the same lines as the card's item list; buildPorItems leaves out
        // lines whose item id is missing from menuItemsById.
        val porItems = buildPorItems(shopItemList, menuCurator, rail.version)

        // hasMedia is true when any line has an image URL.
        var hasMedia = false
        shopItemList.forEach { item ->
            if (!item.imageUrl.isNullOrEmpty()) hasMedia = true
        }

        // A card is added when it has lines or info data; an entry with neither produces nothing.
        if (shopItemList.isNotEmpty() ||
            rail.infoData != null
        ) {
            // The button reflects addButtonFlag and isDisplayPorMenu, and the restaurant id falls
            // back to 0.
            items.add(
                ItemsCardRVData(
                    itemList = shopItemList,
                    header = rail.header,
                    isDisplayPorMenu = menuCurator.isDisplayPorMenu,
                    buttonData = getAddButtonData(menuCurator.addButtonFlag,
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
     * Maps the id of each category dish that passes the filter to its count in the cart. A remote
     * flag chooses between the item-level filter alone and that result passed through the
     * menu-level check. A later dish with a repeated id overwrites the earlier entry.
     */
    fun buildCategoryItemCounts(
        category: ZMenuCategory,
        menuCurator: MenuCuratorModel,
        menu: ZMenu
    ): HashMap<String, Int> {
        val hashMap = HashMap<String, Int>()
        // The flag is read from Firebase Remote Config on every call; when it is true,
        // matchesFilter alone decides.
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
            // Otherwise matchesMenuFilter receives the menu, the dish and the matchesFilter result
            // and gives the final verdict.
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


    /**
     * Returns the tab's rows and its floating-button entries. Rows are first appended top to
     * bottom, and the leading rows are then inserted at index 0, each insert landing above those
     * before it.
     */
    override fun curateTab(
        curatorModel: MenuCuratorModel,
        tabId: String?,
        isDefault: Boolean?,
        isFirstTime: Boolean,
        curationSource: String?
    ): Pair<List<UniversalRvData>, List<MenuFab.FabListData>> {
        // The default flag on the shared customisation checker is set before any row is built, and
        // it keeps that value after this call.
        menuCustomisationFilterChecker.isDefault = isDefault ?: false
        // A tab with a blank id never matches, even when tabId is blank too.
        val tab = curatorModel.data.menuTabs?.find {
            it?.id.isNullOrBlank().not() && it?.id == tabId
        }

        if (tab != null) {
            // Page-level traces run only for the default curation source; the item curation trace
            // runs on every call and is stopped before returning.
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

            curatorModel.data.previousOrderRailData?.let { pushRail ->
                val filteredOrderItems = curatorModel.data.porOrderItems?.filterTo(ArrayList<OrderItem>()) {
                    isItemVisibleInFilter(curatorModel, it.item_id)
                } ?: ArrayList()
                // The rail's rows are built from the same filtered order items as the rail itself.
                val updatedPorOrderItems =
                    buildPorItems(filteredOrderItems, curatorModel, pushRail.version)
                // The rail is added only when at least one order item passes
                // isItemVisibleInFilter.
                if (filteredOrderItems.isNotEmpty()) {
                    curatedMenuSectionsData.add(
                        PreviousOrderRailRVData(
                            filteredOrderItems,
                            pushRail.header,
                            curatorModel.hasCart,
                            addButtonData = getAddButtonData(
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
                // With a collapse count n > 0, cards 0 to n-1 are built, one see-more button takes
                // card n's place, and later cards are skipped here; getItemsCardList builds those.
                // For example, 5 cards with count 2 give cards 0 and 1, then a button counting 3.
                // With no count every card is built.
                itemsCardData.cards?.forEachIndexed { index, it ->
                    if (collapseCount > 0) {
                        if (index < collapseCount) {
                            addPreviousOrderRail(itemsCardData,curatedMenuSectionsData, it, curatorModel)
                        } else if (index == collapseCount) {
                            val remainingCards = (itemsCardData.cards?.size ?: 0) - collapseCount
                            val seeMoreData =
                                itemsCardData.config?.cardsCollapseConfig?.buttonData
                            seeMoreData?.let {
                                curatedMenuSectionsData.add(getExpandCollapseButtonData("see_more",seeMoreData, remainingCards))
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
                // Ids missing from the model's items are skipped without taking a position.
                itemDataList.forEach { itemData ->
                    curatorModel.items?.get(itemData.id)?.let { item ->
                        if (!isItemValid(item, null, curatorModel)) return@forEach
                        // Built with visual-item tracking and the running position; only rows that
                        // come back as SuperHitMenuItemData are kept for the carousel.
                        val rv = buildMenuItemData(
                            curatorModel = curatorModel,
                            item = item,
                            position = position,
                            showVisualItemTrackingData = true,
                        )
                        rv.hasAnyItemWithImage = curatorModel.hasAnyItemWithImage
                        (rv as? SuperHitMenuItemData)?.let { resData ->
                            resData.headerData = itemData.header
                            resData.cardType = curatorModel.data.superHitCardData?.cardType
                            resData.source = (
                                curatorModel.data.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                            )
                            // Each hide flag clears its part of the card: like buttons, share body
                            // or additional info. Without the flag, the built value stays.
                            resData.socialButtonsList = (
                                if (curatorModel.data.superHitCardData?.shouldHideLikeOption == true) null else resData.socialButtonsList
                            )
                            resData.sharePostBody = (
                                if (curatorModel.data.superHitCardData?.shouldHideShareOption == true) null else resData.sharePostBody
                            )
                            resData.additionalInfoData = (
                                if (curatorModel.data.superHitCardData?.shouldHideAdditionalInfo == true) null else resData.additionalInfoData
                            )
                            // Tracking source and source for dish modification both fall back to
                            // "source_superhit".
                            resData.sourceForDishModification = (
                                curatorModel.data.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                            )
                            // The image and the stepper container share the same fixed width.
                            resData.imageSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_120)
                            resData.stepperSize = 4
                            resData.stepperContainerWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.size_120)
                        }
                        // A full-width image card hides the row's own image and clears its
                        // has-image flag.
                        if (curatorModel.data.superHitCardData?.cardType.equals(
                                "full_width_image_card",
                                true
                            )
                        ) {
                            rv.showImage = false
                            rv.hasAnyItemWithImage = false
                        }
                        (rv as? SuperHitMenuItemData)?.let {
                            superHitDishesList.add(it)
                        }
                        // The position advances for every valid dish, including one not kept as a
                        // super-hit row.
                        position++
                    }
                }
            }

            // The carousel is added only when at least one super-hit row was built.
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
            // The quick-nav strip comes from the model's builder. When it builds one, an indigo
            // separator of type 16 follows it.
            val navStripData = curatorModel.navStripDataBuilder?.buildQuickNavStripData()
            navStripData?.let {
                curatedMenuSectionsData.add(it)
                var separator = SeparatorItemData(R.color.sushi_indigo_050)
                separator.setSidePadding(ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0))
                separator.separatorType = 16
                separator.bgColorData =
                    ColorData("indigo", "050")
                curatedMenuSectionsData.add(separator);
            }

            // With a brand filter menu set, per-menu headers and floating-button entries are not
            // built, and one filter header is placed on top instead.
            val brandMenuFilter = curatorModel.menuFilter
            val brandMenuFilterData = brandMenuFilter?.filterMenu
            // True only when the tab's hero rail names two or more dishes.
            val hasAnyItemOrHeroRailData = hasMultipleItemIds
            val shouldShowFilter = brandMenuFilterData != null

            // Pre-filter menus before loop: keep menus with items (or a hero rail),
            // and in sub-tab mode only those without a dynamic menu type
            val validMenus = tab.menus?.deepCopy()?.filter { menu ->
                val isCategoryValid: Boolean = menu.itemCount > 0 || hasAnyItemOrHeroRailData

                // For example, a menu with zero items passes only when the hero rail has two or
                // more ids, and in sub-tab mode a menu with a dynamic menu type is also dropped.
                when {
                    subTabMode -> isCategoryValid && menu.dynamicMenuType.isNullOrBlank()
                    else -> isCategoryValid
                }
            }

            // Counts the menus that have items, for the menu count reported by the curation trace.
            var totalVisibleCategoryCount = 0
            // The flag is true for the last menu, and for every menu when categorisation is
            // enabled. Together with the menu config's hide-separators setting it decides whether
            // the thick separator closes the menu.
            validMenus?.forEachIndexed { idx, menu ->
                val shouldHideSeparatorForLastCategory =
                    idx == validMenus?.lastIndex || !(curatorModel.data.isShouldDisableMenuCategorisation)
                // A collapsible menu not expanded by default gets showHeader false, so it yields
                // only its header.
                val menuSectionData = buildMenuSections(
                    menu = menu,
                    menuTab = tab, showHeader = !menu.isCollapsible || menu.isExpandedByDefault,
                    curatorModel = curatorModel,
                    firstCategoryHeaderVisible = shouldHideSeparatorForLastCategory && curatorModel.data.menuConfig?.shouldHideSeparatorsBetweenHeader() != true,
                )
                // Only menus with a positive item count get a header row and a floating-button
                // entry; the rows of every valid menu are still appended after this block.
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

                            // When the config asks for it, named categories with at least one
                            // visible dish become sub-entries of the menu's floating-button entry.
                            if (shouldShowSubCategoryInFab == true) {
                                val subCategoryFabList = ArrayList<MenuFab.FabListData>()
                                menu.categories?.forEach { category ->
                                    if (!category.name.isNullOrEmpty()) {
                                        // Counts the dishes that pass both the filter match and
                                        // the menu-level visibility check. A category with none
                                        // gets no sub-entry.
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
                                        if (matchingItemCount > 0) {
                                            // A sub-entry shares the menu header's highlight id
                                            // and carries its category id, the "sub_category" tag
                                            // and the parent menu id.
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

                            // The entry's count is the menu's own item count, not the filtered
                            // counts used for the sub-entries.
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
                // The menu header, when built, goes before these rows, since it was appended
                // first.
                curatedMenuSectionsData.addAll(menuSectionData.second)
            }

            // The filter header is inserted at index 0 only when rows exist; later inserts at 0
            // push it further down.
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
                // Ids unknown to the model or failing isItemValid are skipped, but index follows
                // the source list, so the positions of the remaining snippets can have gaps.
                horizontalScrollableItemsData.items?.forEachIndexed { index, item ->
                    curatorModel.items?.get(item)?.let {
                        if (!isItemValid(it, null, curatorModel)) return@let
                        // Stepper visibility and count come from computeStepperState across all
                        // menus and tabs.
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
                        // The snippet takes the horizontal config's type-70 template when present,
                        // and the menu name falls back to the dish's own.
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
                // The rail and its title are both inserted at index 0; the title goes in second
                // and therefore ends up above the rail.
                if (list.isNotEmpty()) {
                    curatedMenuSectionsData.add(
                        0,
                        HorizontalRvData(list, bgColor = getPageBgColor(curatorModel))
                    )
                    if (horizontalScrollableItemsData?.title != null) {
                        curatedMenuSectionsData.add(
                            0,
                            TitleRvData(
                                titleData = horizontalScrollableItemsData.title,
                                bgColor = getPageBgColor(curatorModel)
                            )
                        )
                    }
                }
            }

            // Clear-filters header when a selected filter has recommended filters
            var clearFiltersData: SnippetHeaderType4DataV2? = null
            // Only a SnippetHeaderType4DataV2 config is used; any other snippet type leaves the
            // header out.
            curatorModel.menuConfig?.clearFiltersConfig?.snippetData?.let {
                clearFiltersData = it as? SnippetHeaderType4DataV2
            }
            clearFiltersData?.let {
                val customisationData =
                    curatorModel.menuFilter?.filters?.firstOrNull { it.codeAndRecommendedFiltersMap.isNotEmpty() }
                // The clear-filters header is appended after the curated rows and before the
                // footers, and only when some filter has recommended filters and there are rows.
                if (customisationData != null && curatedMenuSectionsData.isNotEmpty()) {
                    val data = it.copy(
                        clickAction = ActionItemData("clear_filters")
                    )
                    curatedMenuSectionsData.add(data)
                }
            }

            // In sub-tab mode with fewer than 3 rows so far, addMenuSections adds the large bottom
            // space. For example, a sub-tab holding one header and one dish gets the spacer.
            val isSubTabModeValue =
                subTabMode && curatedMenuSectionsData.size < 3

            // With more than one top snippet and no menus, the sections are not added here;
            // getMenuRvData adds them for that case when it is given this tab's id.
            if ((menuInfo.topSnippets?.size ?: 0) > 1 && menuInfo.menus.size == 0) {
            }
            else {
                addMenuSections(
                    list = curatedMenuSectionsData,
                    zMenuInfo = menuInfo,
                    nudges = getFooterItems(curatorModel),
                    menuTab = tab,
                    menuCurator = curatorModel,
                    addDberBottomSpace = isSubTabModeValue
                )
            }


            var hasSnippetToAdd = false
            // The top snippets are inserted at index 0 ahead of everything built so far.
            tab.topSnippets?.let { topSnippets ->
                if (!ListUtils.isEmpty(topSnippets)) {
                    hasSnippetToAdd = true
                    curatedMenuSectionsData.addAll(
                        0,
                        MenuListHelper.getSnippetsRvData(topSnippets)
                    )
                }
            }

            val shouldAddTabInfo = (tab.description != null || tab.bottomRightButton != null)

            // Tab info goes above the top snippets, and when it is present no top spacer is added.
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
            if (!shouldAddTabInfo) {
                // The spacer above the rows is base size after top snippets and micro size without
                // them.
                if (hasSnippetToAdd && !shouldAddTabInfo) {
                    val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    curatedMenuSectionsData.add(0, EmptySnippetData(topPad))
                } else if (!hasSnippetToAdd && !shouldAddTabInfo) {
                    val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    curatedMenuSectionsData.add(0, EmptySnippetData(topPad))
                }
            }

            // The filter row is rebuilt on every curation, with isFirstTime passed as its
            // fetchAllTabs argument.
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
                // Without a filter row, a spacer in the page background colour, indigo by default,
                // goes on top.
                val topPad = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                val bgColor =
                    curatorModel.menuColorConfig?.pageBgColor ?: ColorData("indigo", "050")
                curatedMenuSectionsData.add(0, EmptySnippetData(bgColor = bgColor, topPad = topPad))
            }
            (menuInfo.tabSnippet?.snippetData as? TabSnippetType5Data)?.let { snippetData ->
                snippetData.bgColor = ColorData("indigo", "050")
                // The tab snippet object of the menu info is changed in place: its background is
                // set, and a scrollable config with a fixed tab width is added only when it has
                // none.
                if(snippetData.subTabConfig == null){
                    val width1: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.size_80)
                    val tabMode: TabMode = TabMode.SCROLLABLE

                    val subTabConfig: TabConfig = TabConfig(
                        tabWidth = width1,
                        tabMode = tabMode
                    )
                    snippetData.subTabConfig = subTabConfig

                }
                // The tab snippet sits above the filter row, and its title row, when present,
                // above the snippet.
                curatedMenuSectionsData.add(0, snippetData)
                snippetData.titleData?.let {
                    val bgColor =
                        ColorData("indigo", "050")
                    val titleRvData = TitleRvData(
                        titleData = it,
                        bgColor = bgColor
                    )
                    curatedMenuSectionsData.add(0, titleRvData)
                }
            }
            // The search bar is the last insert at index 0, so it becomes the first row of the
            // tab.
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
                curatedMenuSectionsData.add(0, rvSerarchData)
            }
            // An empty resId is reported when the restaurant has no id.
            val resId = curatorModel.data?.restaurant?.id?.toString() ?: ""
            val orderedNames = curatorModel.orderedNames?.toString()!!
            val menuCount = totalVisibleCategoryCount.toString()
            val itemCount = (curatorModel.items?.size ?: 0).toString()
            // The trace reports the restaurant id, the total dish count, the visible menu count,
            // the ordered names and the curation source.
            JumboPerfTrace.stopTrace(
                "MENU_ITEM_CURATION_TIME",
                resId,
                itemCount,
                menuCount,
                orderedNames,
                curationSource
            )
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
        // For an unknown tab no rows and no entries are returned, and no trace has been started.
        return Pair(emptyList(), emptyList())

    }


    /**
     * Returns the category header, its rows and whether any dish passes the filter. The hero rail
     * comes first when this is the hero rail's category, followed by dish rows with separators
     * when shouldDisplayImageInItem is set. showCategoryHeader then chooses the header type.
     */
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

        // The hero rail is considered only when it names two or more dishes, and only for its own
        // menu and category.
        if (hasMultipleItemIds(tab.heroRailData)) {
            val heroRailData = tab.heroRailData
            if (menu.id == heroRailData.menuId && category.id == heroRailData.categoryId) {
                val itemMap = data.menuItemsById ?: hashMapOf()
                val heroRailItems = heroRailData.itemIds ?: ArrayList()
                val menuItems = mutableListOf<MenuItemData>()
                heroRailItems.forEach {
                    if (itemMap.containsKey(it)) {
                        val item = itemMap[it]!!
                        // Each hero dish must also pass the menu's filter check. Its stepper is
                        // disabled when the menu or the tab is inactive, with the menu's disabled
                        // text taking precedence over the tab's.
                        if (isMenuItemVisibleForFilter(item, menu, data)) {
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

        // Filtering happens before the display check, so the visibility flag is correct even when
        // no dish rows are built.
        if (!CollectionUtils.isEmpty(category.items)) {
            val menuItemsList = category.items?.toMutableList()
                ?.filter { isMenuItemVisibleForFilter(it, menu, data) }
            hasVisibleItems = !ListUtils.isEmpty(menuItemsList)
            if (shouldDisplayImageInItem) {
                // The add-as-icon CTA is turned on when any visible dish of this category has an
                // image.
                val hasAnyItemWithImage = menuItemsList?.any {
                    !it.imageUrl.isNullOrEmpty()
                }
                menuItemsList?.forEachIndexed { index, item ->

                    val stepperInfo = getStepperDisabledInfo(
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
                        // Overwritten after building with the model-wide value, unlike the
                        // per-category value passed as showAddIconAsCta.
                        this.hasAnyItemWithImage = data.hasAnyItemWithImage
                    }


                    val itemConfigData = data.rvConfigData?.itemConfig
                    // The rv config's item type wraps the dish in a snippet with a fixed aspect
                    // ratio: 1.84 for type 12, 0.9 for type 70 and 1.33 for type 78. Any other or
                    // missing type keeps the MenuItemData row.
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

                    // A separator follows every dish but the last, only when no item config type
                    // is set and never after a MenuItemWithImageLeftData. buildMenuSections relies
                    // on this when it doubles the collapse count.
                    if (menuItemsList.size - 1 != index) {
                        val itemConfigType = data.rvConfigData?.itemConfig?.type
                        if (itemConfigType == null && menuItemData !is MenuItemWithImageLeftData) {
                            sections.add(MenuCartUIHelper.getDefaultSeparatorData())
                        }
                    }
                }
            }
        }

        // showCategoryHeader builds a full MenuHeaderData for the category. Otherwise a
        // MenuCategoryHeaderData is built unless categorisation is disabled, in which case the
        // header stays null. Both take the cart counts from buildCategoryItemCounts.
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

    /**
     * Builds the choices of one group of a combo dish, with dishCategoryRank as the group index;
     * an index out of range gives an empty list. A header with the group name comes first, then
     * each sub-item that passes the sub-item filter and has a visible state.
     */
    override fun buildGroupItems(
        data: MenuCuratorModel,
        group: ZMenuItem,
        dishCategoryRank: Int,
        cart: ArrayList<ZMenuItem>
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        group.groups?.getOrNull(dishCategoryRank)?.let {
            items.add(MenuCategoryHeaderData(name = it.name))
            it.items?.filter { item: ZMenuItem ->
                filterHelper.checkFilterForSubItem(
                    item, data.filters, false, data.menuInfo, data.menuInfo
                        .shouldFilterCustomisations(), false
                )
            }
                ?.forEachIndexed { index, item ->
                    if (isItemVisible(item.itemState)) {

                        // Stepper state comes from the combo item that owns the group
                        val stepperInfo = getStepperDisabledInfo(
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
                        // The count comes from the cart entry at the same index only when its id
                        // matches this sub-item. For example, cart[1] holding this item with
                        // quantity 2 shows 2, while any other item shows 0.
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
     * Finds where the rows folded under a collapsible header end, as an offset into the rows after
     * it; 0 means the row just after the header. For example, 10 rows with the header at 2 and a
     * boundary at 6 give 3; with no boundary the result is 10 - 3 - 1 = 6, the last row.
     */
    override fun findCollapsibleItemEnd(
        items: ArrayList<UniversalRvData>,
        collapsibleItemData: MenuCollapsibleItemData
    ): Int {
        var end: Int
        items.drop(collapsibleItemData.position + 1).also {
            // Boundaries are branding, no-content data, the listed snippet types, titles,
            // separators and thick "thick_v2_16" separators. Any other row ends the range only
            // when it is a header of the same or a higher level.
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
                        // Under a menu-level expandable header only the next menu header ends the
                        // range; under a category-level one, the next category or menu header
                        // does.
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
        return items.size - (collapsibleItemData.position + 1) - 1
    }

    /**
     * With model footer items, the first accordion among them is expanded, and the provider's
     * section footer, or the model's own items, are passed through updateFooterItems; without a
     * provider this gives null. Without model footer items, the provider's section footer is
     * returned as it is.
     */
    fun getFooterItems(data: MenuCuratorModel): List<UniversalRvData>? {
        val sectionFooterItems = footerDataProvider?.getSectionFooterItems(null)
        val footerItems = data.footerItems
        if (footerItems != null) {
            val accordianTextIds = footerItems.map {
                it is AccordionType2Data
            }
            val accordionIndex = accordianTextIds.indexOfFirst {
                it
            }

            val footerItemAccordion = ListUtils.getItemAtIndex(
                accordionIndex,
                data.footerItems
            ) as? AccordionType2Data
            // Only the first accordion is expanded, on the model's own item, so it stays expanded
            // for later calls.
            footerItemAccordion?.isExpanded = true

            // The provider's section footer takes precedence over the model's items.
            val items = sectionFooterItems ?: data.footerItems ?: return null
            return footerDataProvider?.updateFooterItems(items, true)
        }

        return sectionFooterItems ?: footerItems
    }

    /**
     * Inserts a titled rail of up to five recommended dishes right after position in rvData and
     * returns every eligible row. It returns null, leaving rvData as it was, when rvData is null,
     * menuMap is empty or too few dishes qualify.
     */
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

        // Every listed id found in the map feeds the width measure, including dishes later left
        // out, and an image or footer slugs on any of them switch the layout.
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
        // Image layouts reserve two macro spacings, one micro spacing and the small stepper width;
        // text-only layouts reserve one macro, three micro and the normal stepper width.
        if (hasImages) {
            maxImageViewWidth = ResourceHelper.getDimension(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimension(R.dimen.v2_stepper_width_small)
            horizontalPadding = ResourceHelper.getDimension(R.dimen.sushi_spacing_macro)
        } else {
            maxImageViewWidth = ResourceHelper.getDimension(R.dimen.sushi_spacing_macro) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimension(R.dimen.sushi_spacing_micro) +
                    ResourceHelper.getDimension(R.dimen.stepper_width)
            horizontalPadding = ResourceHelper.getDimension(R.dimen.sushi_spacing_macro)
        }
        rightPadding = maxImageViewWidth + horizontalPadding

        val context = ResourceHelper.getContext()
        val fontTypeFace = OrderingHelpers.getThemeTypeface(R.attr.fontFamilyMedium, ResourceHelper.getContext())!!
        // The widest name is measured against the right padding reserved above, and a negative
        // result is clamped to 0.
        val maxWidth = GradientUtils.measureMaxWidth(
            context,
            itemNames,
            0.75f,
            rightPadding,
            fontTypeFace,
            textSize
        )
        val finalMaxWidth = maxOf(0, maxWidth)

        val availableMenuItems = ArrayList<UniversalRvData>()
        val type =
            if (cardType == null) ForCardType.FOR_TYPE_V1.name else cardType

        // index advances for every id, skipped ones included, so each row keeps its place in
        // selectedItemIds. For example, ids a, b, c with b filtered out give rows at indexes 0 and
        // 2.
        var index = 0
        selectedItemIds.orEmpty().forEach { menuItemId ->
            val menuItem = menuMap[menuItemId]

            if (menuItem == null) {
                index++
                return@forEach
            }

            // A dish must be visible and pass the filters, with veg strike-through pricing on and
            // customisation filtering as the menu info sets it.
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

            // With excludeSelected set, dishes already in selectedItems are left out.
            if (excludeSelected && selectedItems.containsKey(menuItemId)) {
                index++
                return@forEach
            }

            // The clone carries the recommended flag, so the menu's own dish is left unmarked.
            val recommendedMenuItem = menuItem.clone() as ZMenuItem
            recommendedMenuItem.isRecommendedItem = true
            // The shown quantity sums every selected order line of this dish.
            val totalQuantity: Int =
                selectedItems[menuItemId]?.sumOf {
                    it.quantity
                } ?: 0
            val menusList = menuCuratorModel?.menuInfo?.menus
            val menuTabs = menuCuratorModel?.menuInfo?.menuTabs
            // Whatever its name, this holds computeStepperState's result, and a true first value
            // drops the dish from the rail.
            val showCookingTime = computeStepperState(menuItem, menusList, menuTabs)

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

        // v2 cards need railLimit dishes or 2, and other cards railLimit or 1. For example, a v2
        // rail with one eligible dish and no limit returns null before rvData is touched.
        val minimumItemsForRecommendation = if (cardType == ForCardType.FOR_TYPE_V2.name.lowercase()) railLimit ?: 2 else railLimit ?: 1

        if (availableMenuItems.isEmpty() || availableMenuItems.size < minimumItemsForRecommendation) {
            return null
        }

        // Unless this is the last rail, the row just after position is removed first, and the
        // title takes its place.
        if (!isLastRecommendationRail) {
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

        // The title's background and the optional triangle stroke both fall back to a light red
        // when no background is given.
        val ztitleRendererData = ZTextViewItemRendererData(
            zTextViewItemData = widget,
            bgColor = ZColorData.create(background ?: ColorData("red", "100")),
            maxLines = 2,
            shapeRenderData = if (showTopBackground) ZTriangleData(strokeColor = background
                ?: ColorData("red", "100"),
                paddingData = LayoutConfigData(marginBottom = ResourceHelper.getDimenPixelSize(R.dimen.size_60))) else null
        )

        rvData.add(insertPosition, ztitleRendererData)

        val top5Items: MutableList<UniversalRvData> = availableMenuItems.take(5).toMutableList()

        // A single non-v2 dish is inserted as a plain row; any other case is wrapped in a
        // horizontal rail.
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
            // The rail goes just below the title at position + 1.
            rvData.add(position + 2, horizontalRv)
        }

        // The ids of the rows shown are recorded under configKey, only when that entry already
        // exists in the map.
        top5Items.forEach { data ->
            val key = (data as? MenuItemData)?.id
            if (key != null) {
                userTriggeredMenuItemPosition[configKey]?.recommendedItems?.add(key)
            }
        }

        // The returned list can be longer than the five rows shown.
        return availableMenuItems
    }

    /**
     * Returns the ids of the recommended dishes and their horizontal rail of type-69 snippets. A
     * null model gives an empty list and no rail.
     */
    override fun buildRecommendedRail(
        menuCuratorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>,
        selectedItemIds: List<String>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Pair<List<String?>, HorizontalRvData?> {

        menuCuratorModel ?: return Pair(arrayListOf(), null)

        val availableMenuItems = mutableListOf<UniversalRvData>()
        var idList: List<String?> = mutableListOf()

        if (menuMap.isNotEmpty()) {

            // Ids missing from menuMap are dropped. A dish already in selectedItems is excluded
            // unless its state is "hidden", and every remaining dish must be visible and pass the
            // filters.
            val recommendedItemData =
                selectedItemIds
                    ?.mapNotNull { menuMap[it] }
                    ?.filter { item ->
                        val isAlreadyAddedToCart = if (item.id != null) {
                            selectedItems.containsKey(item.id)
                        } else {
                            false
                        }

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

            // When nothing qualifies, both the ids and the rail are empty.
            if (recommendedItemData.isNullOrEmpty()) return Pair(emptyList(), null)

            recommendedItemData.forEach{ menuItem ->
                val recommendedMenuItem = menuItem.clone() as ZMenuItem
                recommendedMenuItem.isRecommendedItem = true

                // Both branches build type-69 snippets; only the configured type adds the config's
                // template data.
                val config =
                    if(menuCuratorModel.menuConfig?.recommendedItemRailConfig?.type == "v2_image_text_snippet_type_69") {
                        val menuItemData = buildMenuItemData(
                            curatorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                        )
                        val otherData = menuCuratorModel.menuConfig?.recommendedItemRailConfig?.data

                        buildSnippetType69(
                            curatorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                            data = menuItemData,
                            snippetType69 = (otherData as? V2ImageTextSnippetDataType69),
                        )
                    } else {
                        val menuItemData = buildMenuItemData(
                            curatorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                        )
                        buildSnippetType69(
                            curatorModel = menuCuratorModel,
                            item = recommendedMenuItem,
                            data = menuItemData,
                        )
                    }
                availableMenuItems.add(config)
            }

            idList = recommendedItemData.map {
                it.id
            }
        }
        // The items-per-screen fraction comes from a dimension resource and is applied to the
        // type-69 rows.
        val fraction = ViewUtils2.getFloatDimen(
            R.dimen.items_per_screen_image_text_v2_type_69,
            ResourceHelper.getContext()
        ).toFloat()

        SearchItemCurator.curate(
            fraction,
            availableMenuItems
                .filterIsInstance<V2ImageTextSnippetDataType69>()
        )

        // With an empty menuMap the rail is still built, with no items and an empty id list.
        return Pair(
            second = HorizontalRvData(
                items = availableMenuItems
            ),
            first = idList
        )
    }


    /**
     * One row per order item whose id is in menuItemsById, in order. The index is the position in
     * orderItems, so skipped items leave gaps in the indexes.
     */
    fun buildPorItems(
        orderItems: ArrayList<OrderItem>,
        curatorModel: MenuCuratorModel,
        version: Version,
    ): ArrayList<MenuItemData> {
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
                this.porItem = true
                // For v2 rails with a flat-rate offer, the unit price shows the order's unit cost
                // and the discount tag is removed.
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
                    val offerData = parsedMenuItem.offerData
                    var finalPrice = orderItem.unit_cost
                    
                    // A missing or zero cap means the discount is not capped
                    val maxAmountThreshold =
                        when (offerData) {
                            is PercentageOffer -> offerData.maxAmount?.toDouble() ?: 0.0
                            is AbsoluteOffer -> offerData.maxAmount?.toDouble() ?: 0.0
                            else -> 0.0
                        }.let { if (it == 0.0) Double.MAX_VALUE else it }

                    // Percentage: value% of the unit cost, capped. For example, 20% of 300 with
                    // cap 50 gives 60 capped to 50, so 250; without a cap it gives 240. Absolute:
                    // the smaller of cap and value, with the price floored at 0, so 100 off 80
                    // gives 0.
                    when (offerData) {
                        is PercentageOffer -> {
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
                            finalPrice = if (finalPrice >= discountValue) finalPrice.minus(discountValue) else 0.0
                        }
                        is FlatRateOffer -> {
                            // A flat rate applies only when the unit cost is at least the rate; a
                            // cheaper item keeps its own cost.
                            if (finalPrice >= offerData.value) {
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
                                                                // Within each modifier group, items are sorted by
                                                                // price and the first min are free; the rest are
                                                                // charged. For example, min 1 with prices 20, 40 and
                                                                // 10 adds 20 + 40 = 60 to the rate. Groups of any
                                                                // other type add nothing.
                                                                accum.plus(orderItem.price)
                                                            } else {
                                                                accum
                                                            }
                                                        }
                                                },
                                            )
                                    } else {
                                        offerData.value
                                    }
                            }
                        }
                        else -> {}
                    }
                    // Any other offer, or none, leaves the unit cost unchanged before formatting.
                    MenuCartUIHelper.formatPrice(finalPrice, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true)
                }
            }
        }
    }

    /**
     * Menu header rows match by highlight id, while dishes and category headers match by their own
     * id.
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
        // The state removed for this reason is looked up as the visible unlock state.
        if (state == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
            state = GoldState.UNLOCK_VISIBLE
        }
        // The first configured state whose type equals the state string wins; null when there is
        // no gold data or no match.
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
        // Null when the id is unknown, the dish is not visible or it fails the filter.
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
        val deepCopyParsedItem = parsedMenuItem.clone() as ZMenuItem
        deepCopyParsedItem.isRecommendedItem = true
        // The quantity sums every order line for this id, and is 0 when there are none.
        val quantity = curatorModel.orderItemsById?.get(id)?.fold(0) { totalAccum, item -> totalAccum + item.quantity } ?: 0
        val stepperState =
            computeStepperState(
                parsedMenuItem, curatorModel.data?.menus, curatorModel.data?.menuTabs,
            )
        // A true first stepper value gives no recommendation; otherwise a v1 card is built from
        // the clone, with the unchanged dish as reference.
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
    ): Triple<UniversalRvData?, List<UniversalRvData>, Boolean>? {
        // Tab, menu and category are each found by id, and any one missing gives null.
        val selectedTab = curatorModel.data.menuTabs?.firstOrNull { it != null && it.id == tabId } ?: return null
        val selectedMenu = selectedTab.menus?.filterNotNull()?.firstOrNull { it.id == menuId } ?: return null
        val category = selectedMenu.categories?.filterNotNull()?.firstOrNull { it.id == categoryId } ?: return null
        // Always built with dish rows and a full category header.
        return buildCategorySection(
            category = category,
            menu = selectedMenu,
            tab = selectedTab,
            shouldDisplayImageInItem = true,
            data = curatorModel,
            showCategoryHeader = true,
        )
    }
    
    /**
     * Complements curateTab's card loop: it builds cards from index collapseCount on and then a
     * see-less button. It is empty when collapseCount is 0.
     */
    override fun getItemsCardList(
        curatorModel: MenuCuratorModel,
    ): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        curatorModel.data.itemsCardData?.let { itemsCardData ->
            val collapseConfig =
                itemsCardData.config?.cardsCollapseConfig
            val collapseCount = collapseConfig?.collapseCount ?: 0
            if (collapseCount > 0) {
                itemsCardData.cards?.forEachIndexed { index, item ->
                    if (index >= collapseCount) {
                        addPreviousOrderRail(itemsCardData, list, item, curatorModel)
                    }
                }
                if (collapseConfig != null) {
                    collapseConfig.collapseButtonData?.let { buttonData ->
                        list.add(
                            getExpandCollapseButtonData("see_less", buttonData, null),
                        )
                    }
                }
            }
        }
        return list
    }
    
    /**
     * Renderers for dish rows, menu and category headers, separators, spacing and buttons; the
     * first three share the communicator.
     */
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
    
    /**
     * Null for an unknown id; otherwise a "menu" row with stepper state and the dish's own rank
     * and parent menu.
     */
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
        // Only when the menu shows an items filter; "menu_filter_type_default" selects the
        // search-style row and any other version the pills. The return inside the block also
        // leaves the function.
        curatorModel.data.showItemsFilter
            .takeIf { it }
            ?.also {
                return if (curatorModel.menuConfig?.menuFilterVersion == "menu_filter_type_default") {
                    buildMenuFilterSearchData(
                        curatorModel,
                        isOverlayOnImage = false,
                        fetchAllTabs,
                    )
                } else {
                    buildHorizontalPillData(
                        curatorModel,
                        isOverlayOnImage = false,
                        fetchAllTabs,
                    )
                }
            }
        return null
    }
    
    override fun buildInteractionList(
        onItemToggle: MenuRvInteractionImpl,
        onAddonQuantityChanged: MenuRvInteractionImpl,
    ): ArrayList<Any> = MenuListHelper.getInitialItems(onItemToggle, onAddonQuantityChanged, true)
    
    /**
     * The menu is found by id in the selected tab, and any missing piece gives null.
     */
    override fun getMenuPairData(
        curatorModel: MenuCuratorModel,
        menuId: String,
        locateItemList: Boolean,
        tabId: String?,
        shouldApplyFilters: Boolean,
    ): Pair<MenuHeaderData?, List<UniversalRvData>>? {
        val selectedTab = curatorModel.data.menuTabs?.firstOrNull { it != null && it.id == tabId } ?: return null
        val allMenus = selectedTab.menus?.filterNotNull() ?: return null
        val menuIndex = allMenus.indexOfFirst { it.id == menuId }
        return ListUtils.getItemSafely(menuIndex, allMenus)?.let {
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


    /**
     * Rows for visible dishes, with expanded descriptions, fixed counts and no customisation. A
     * separator and a title row follow the dishes only when the title text is not blank.
     */
    override fun createItemsWithTitle(
        curatorModel: MenuCuratorModel,
        menuItems: ArrayList<ZMenuItem>,
        itemsTitle: TextAndColorObject?
    ): ArrayList<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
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
                menuItemData.customizable = false
                menuItemData.stepperType = 0
                menuItemData.count = item.quantity
                // The unit price shows the dish's total price on a single line.
                menuItemData.unitPrice = TextData(MenuCartUIHelper.formatPriceText(MenuCartUIHelper.getFormattedPrice(item.totalPrice, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true)), maxLines = 1)
                // The discount price is shown only when the discount amount is positive, and is an
                // empty string otherwise.
                val discount = MenuCartUIHelper.getDiscountAmount(item, item.totalPrice)
                menuItemData.discountPrice = if (discount > 0) MenuCartUIHelper.getFormattedPrice(discount, curatorModel.data.currency, curatorModel.data.isCurrencySuffix, true) else ""

                result.add(menuItemData)
            }
        }
        val isTitleEmpty = itemsTitle?.let { it.text.isNullOrBlank() } ?: true
        if (!isTitleEmpty) {
            result.add(SeparatorItemData(R.color.sushi_grey_200))
            val itemTextColor = DeviceUtils.parseColor(Int.MIN_VALUE, itemsTitle?.color)
            // Without a parsed color the text falls back to the theme's primary text color
            val textColorAttr = if (itemTextColor == Int.MIN_VALUE) android.R.attr.textColorPrimary else Int.MIN_VALUE
            val textData = ZTextData.Companion.create(34, text = ListUtils.getSafeText(itemsTitle?.text), colorAttr = textColorAttr)
            val vs = LayoutConfigData(marginTop = R.dimen.sushi_spacing_extra, marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side)
            val tabTitle = ZTextViewItemData(textData, layoutConfig = vs, textColor = itemTextColor)

            result.add(ZTextViewItemRendererData(tabTitle))
        }

        return result
    }

    /**
     * Builds the intro rows: the gold card, the review carousel, the promo snippet or footer rail,
     * and the bottom snippets. For a menu with several top snippets and no menus, it adds the
     * sections of the tab whose id is promoSnippetType.
     */
    override fun getMenuRvData(curatorModel: MenuCuratorModel, isPromoSnippetType1: Boolean, promoSnippetType: String?): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        val menuInfo = curatorModel.data

        val itemsIntro = ArrayList<UniversalRvData>()

        curatorModel.goldState?.let { goldState ->
            val goldStateData = getGoldStateData(curatorModel.data, goldState) as? OrderGoldStateData
            // The gold card is added only when the matched state has card data.
            if (goldStateData?.stateData?.cardData != null) {
                itemsIntro.add(GoldCardRVData(goldStateData, 0f, curatorModel.goldCardTheme, menuInfo.goldData?.bgColor))
            }
        }

        if (!CollectionUtils.isEmpty(menuInfo.reviewData?.reviews)) {
            val items2 = ArrayList<UniversalRvData>()
            val titlesInsideCard = ArrayList<String>()
            menuInfo.reviewData?.reviews?.forEach {
                titlesInsideCard.add(it.titleData?.text ?: "")
            }
            val spacingPage = ResourceHelper.getDimension(R.dimen.sushi_spacing_page_side)
            val mainDisplayWidth = ViewUtils.getDisplayWidth()
            // The item width and display width set how many review cards fit on a screen, which
            // feeds the line count below.
            val itemWidth = ViewUtils2.getFloatDimension(R.dimen.items_per_screen_review_item, ResourceHelper.getContext())
            val itemsPerScreen = amazonpay.silentpay.a.f(2, spacingPage, mainDisplayWidth, itemWidth).toInt()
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
            // One line count, at least 1, is computed across all review titles and given to every
            // review card.
            val maxLines = Math.max(1, lines ?: 1)

            menuInfo.reviewData?.reviews?.forEachIndexed { index, reviewDataItem ->
                items2.add(MenuReviewRVData(reviewDataItem, index, maxLines = maxLines))
            }

            // The list action, when present, is the last card of the carousel.
            menuInfo.reviewData?.listAction?.let {
                items2.add(it)
            }
            items.add(HorizontalRvData(items2, snapHelper = SnapCenterHelper()))
        }

        ZUtilKT.getPromoSnippetType(menuInfo.topSnippets)
        val ts: String
        val promoSnippetUI: UniversalRvData?
        if (!isPromoSnippetType1) {
            // The promo row is built for the promo snippet type found among the top snippets; with
            // isPromoSnippetType1 set, no row is built and the type is fixed.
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
            // With top snippets and a footer provider, the snippets are converted with the promo
            // row filed under its type and passed through the provider; otherwise only the promo
            // row is added.
            val footerItems = footerDataProvider.getRvItems(topSnippetsData, false)
            items.addAll(footerItems)
        } else {
            promoSnippetUI?.let {
                items.add(it)
            }
        }

        // RV tracking
        val resId = curatorModel.data.restaurant?.id ?: 0
        // Impressions are tracked for horizontal and carousel promo rows.
        when (promoSnippetUI) {
            is HorizontalRvData -> MenuTrackingImpl.trackImpressionForRvItems(null, promoSnippetUI.horizontalListItems, resId)
            is PromoCarouselData -> MenuTrackingImpl.trackImpressionForRvItems("promo_snippet_type_4", promoSnippetUI.items, resId)
        }

        if (!CollectionUtils.isEmpty(menuInfo.bottomSnippets)) {
            val data = MenuListHelper.getRvDataFromSnippets(menuInfo.bottomSnippets)
            // Only the first type-33 snippet loses its elevation, on the snippet and on its card
            // data; card data is created when missing.
            val bottomSnippetUI = data.find { it is ImageTextSnippetDataType33 }
            if (bottomSnippetUI != null) {
                val snippet = bottomSnippetUI as ImageTextSnippetDataType33
                snippet.elevation = 0f

                var cardUIData = snippet.cardUIData
                if (cardUIData != null) {
                    cardUIData.elevation = 0f
                } else {
                    cardUIData = CardUIData(ResourceHelper.getDimension(R.dimen.sushi_spacing_base), 0f)
                }
                snippet.cardUIData = cardUIData
            }
            items.addAll(data)
        }

        // The gold card is inserted at 0 after everything else, so it comes first.
        itemsIntro.let {
            items.addAll(0, itemsIntro)
        }

        val selectedTab = curatorModel.data.menuTabs?.find { it != null && !it.id.isNullOrBlank() && it.id == promoSnippetType }

        // Covers the case curateTab leaves out: several top snippets and no menus.
        if (selectedTab != null &&
            (curatorModel.data.topSnippets?.size ?: 0) > 1 && curatorModel.data.menus.size == 0) {
            addMenuSections(items, curatorModel.data, getFooterItems(curatorModel), selectedTab, curatorModel, false)
        }

        return items
    }

    /**
     * Counts the dishes that satisfy the filter and have a visible state; a null category or null
     * items give 0.
     */
    override fun getAvailableItemCount(category: ZMenuCategory?, curatorModel: MenuCuratorModel): Int {
        try {
            return category?.items?.count {
                val isMenuSearched = filterHelper.doesItemSatisfy(it, filter = curatorModel.menuFilter, context = curatorModel.data,
                        shouldFilterCustomisations = curatorModel.data.shouldFilterCustomisations())
                val isItemShown = isItemVisible(it.itemState)
                isMenuSearched && isItemShown
            } ?: 0
        } catch (e: Exception) {
            // On any exception, the category id, name and item count are tracked before the
            // exception is rethrown, wrapped.
            val builder = AnalyticsEvent.AnalyticsEventBuilder()
            builder.eventAction = "null_category_item_track"
            builder.resId = curatorModel.data.restaurant.id.toString()
            builder.eventActionDetail = category?.id
            builder.eventLabel = category?.name.toString()
            builder.value = category?.items?.size.toString()
            builder.track()
            throw Exception(e)
        }
    }

    /**
     * Removes the first card with this id from the model in place, then reports whether the rest
     * fits within the collapse count. For example, count 2 and 3 cards leave 2, giving true; with
     * no count the result is false.
     */
    override fun removeCardAndIsCollapsed(curatorModel: MenuCuratorModel, id: String): Boolean {
        val itemIndexToBeRemovedFromHeader = curatorModel.data?.itemsCardData?.cards?.indexOfFirst { it.id == id } ?: -1
        if (itemIndexToBeRemovedFromHeader >= 0) {
            curatorModel.data?.itemsCardData?.cards?.removeAt(itemIndexToBeRemovedFromHeader)
        }

        val collapseCount = curatorModel.data?.itemsCardData?.config?.cardsCollapseConfig?.collapseCount ?: 0
        val size = curatorModel.data?.itemsCardData?.cards?.size ?: 0
        return collapseCount > 0 && (size == 0 || collapseCount >= size)
    }

    override fun getSearchBarData(curatorModel: MenuCuratorModel): com.zomato.ui.lib.data.tab.SearchBarData? =
        curatorModel.data.headerData?.searchBar

    /** The filter row of the menu (search data or pills), rebuilt for the current filters. */
    override fun getCuratedRvData(curatorModel: MenuCuratorModel, isRecommendationVisible: Boolean): UniversalRvData? =
        getItemsFilterData(curatorModel, false)

    /**
     * Same filter row as getCuratedRvData; headerConfig does not change it.
     */
    override fun getHeaderRvData(curatorModel: MenuCuratorModel, headerConfig: Any?): UniversalRvData? =
        getItemsFilterData(curatorModel, false)

    override fun getCuratedItems(curatorModel: MenuCuratorModel, hasFilters: Boolean, tabName: String): ArrayList<UniversalRvData> =
        curateTabByName(curatorModel, tabName)

    override fun getCuratedRvItems(curatorModel: MenuCuratorModel, curationConfig: Any?, tabName: String): ArrayList<UniversalRvData> =
        curateTabByName(curatorModel, tabName)

    /**
     * The rows of the tab named (or with the id) [tabName]; a name no tab carries gives the menu's
     * intro rows, and a menu without tabs lists its menus' categories and dishes below them.
     */
    private fun curateTabByName(curatorModel: MenuCuratorModel, tabName: String): ArrayList<UniversalRvData> {
        // The tab is matched by id or name. curationState is passed as the curation source, so the
        // page-level traces run only when it equals the default source.
        val tab = curatorModel.data.menuTabs?.firstOrNull { it != null && (it.id == tabName || it.name == tabName) }
            ?: return ArrayList(getMenuRvData(curatorModel, false, null) + if (!curatorModel.data.menuTabs.isNullOrEmpty()) emptyList()
                else curatorModel.data.menus.flatMap { buildMenuSections(menu = it, menuTab = ZMenuTab(), curatorModel = curatorModel).second })
        // The menu's intro rows (the gold state's card, reviews, snippets) stand above the tabs, in the menu's top list.
        return ArrayList(curateTab(curatorModel, tab.id, null, false, curatorModel.curationState).first)
    }

    /**
     * Position of [category] among the menu's categories that show at least one dish (in menu
     * order), or 0 when it is not shown.
     */
    override fun indexOfCategory(category: ZMenuCategory?, curatorModel: MenuCuratorModel): Int {
        // A null id gives 0, the same value as the first shown category or one that is not shown.
        val id = category?.id ?: return 0
        // Flattens every menu's categories in menu order and keeps those with at least one
        // available dish.
        val shown = curatorModel.data.menus.orEmpty().flatMap { it?.categories.orEmpty() }.filter {
            it != null && getAvailableItemCount(it, curatorModel) > 0
        }
        // coerceAtLeast turns -1 for a category not found into 0.
        return shown.indexOfFirst { it?.id == id }.coerceAtLeast(0)
    }

    /** The names of the categories recommended for [ids] and the rail of their dishes. */
    override fun getCategoryNamesAndRvData(
        curatorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>?,
        ids: List<String>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>?
    ): Pair<List<String>, UniversalRvData?> {
        // Null maps become empty ones before the rail is built.
        val rail = buildRecommendedRail(curatorModel, menuMap ?: HashMap(), ids, selectedItems ?: HashMap())
        // Null ids are dropped from the names returned.
        return Pair(rail.first.filterNotNull(), rail.second)
    }

    override fun getFilterHelper(): MenuFilterChecker = filterHelper

    /**
     * A null state is checked as an empty string.
     */
    override fun isItemStateVisible(itemState: String?): Boolean = isItemVisible(itemState.orEmpty())

    override fun getOrderGoldStateData(menuInfo: ZMenuInfo?, state: GoldState?): OrderGoldStateData? =
        getGoldStateData(menuInfo, state)

    /** A quantity change of a dish is bound into the dish's own row. */
    override fun shouldUpdateItem(data: UniversalRvData?, payload: Any?): Boolean =
        data is MenuItemData && payload is com.library.zomato.ordering.menucart.rv.data.MenuItemPayload && data.id == payload.id

    /** A change of how many of a dish may be added rebuilds the dish's row. */
    override fun shouldReloadItem(data: UniversalRvData?, payload: Any?): Boolean =
        data is MenuItemData && payload is com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload && data.id == payload.id

    /** Replaces the pure-veg pill of [items] by one built from [pureVegConfig] (none without it). */
    override fun applyPureVegConfig(items: ArrayList<UniversalRvData>?, pureVegConfig: com.library.zomato.ordering.data.PureVegConfig?) {
        items ?: return
        // Removes every existing pill with the id "pure_veg" before the new one is added.
        items.removeAll { it is com.library.zomato.ordering.searchv14.renderers.PillRenderer.PillData && it.id == "pure_veg" }
        addPureVegPill(items, pureVegConfig, false)
    }
}
