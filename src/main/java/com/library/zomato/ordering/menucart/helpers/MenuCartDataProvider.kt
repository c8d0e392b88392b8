package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import java.lang.reflect.Type

/**
 * Supplies the menu/cart list data (MenuCartRvDataHelper): the rows of a tab, a category or a
 * combo group, the recommendation rails, the overlays shown while loading or when nothing is
 * found, and the lookups the menu uses to find and update rows.
 */
interface MenuCartDataProvider {

    /** The row types the menu's list shows. */
    fun getRvDataClasses(): MutableList<Type>

    /** The loading shimmer for the page [layoutType] (a grocery menu has its own). */
    fun getShimmerOverlayData(layoutType: String?, isGroceryMenu: Boolean): UniversalOverlayData

    /** How many cards of the menu's item cards are collapsed away. */
    fun getHiddenCardCount(menuModel: MenuCuratorModel): Int

    /** The "see more" buttons of the menu's collapsed sections. */
    fun getSeeMoreButtons(menuModel: MenuCuratorModel): ArrayList<Any>

    /** Whether the page state [value] is the blank (empty) state. */
    fun isBlankState(value: String?): Boolean

    /** The overlay shown when the menu has nothing to show, with [message]. */
    fun getNoContentOverlayData(message: String?): UniversalOverlayData

    /** The rows of tab [tabId] and the fab's list for it. */
    fun curateTab(
        curatorModel: MenuCuratorModel,
        tabId: String?,
        isDefault: Boolean?,
        isFirstTime: Boolean,
        curationSource: String?
    ): Pair<List<UniversalRvData>, List<MenuFab.FabListData>>

    /** The rows of a combo [group] with the picks in [cart]. */
    fun buildGroupItems(
        data: MenuCuratorModel,
        group: ZMenuItem,
        dishCategoryRank: Int,
        cart: ArrayList<ZMenuItem>
    ): ArrayList<UniversalRvData>

    /** The index in [items] where the collapsible section of [collapsibleItemData] ends. */
    fun findCollapsibleItemEnd(
        items: ArrayList<UniversalRvData>,
        collapsibleItemData: MenuCollapsibleItemData
    ): Int

    /** [rvData] with a recommendation rail added at [position], or null without rows. */
    fun createRecommendationItems(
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
    ): ArrayList<UniversalRvData>?

    /** The ids shown in the recommended rail and the rail itself. */
    fun buildRecommendedRail(
        menuCuratorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>,
        selectedItemIds: List<String>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Pair<List<String?>, HorizontalRvData?>

    /** Whether the row [data] is the one of [itemId]. */
    fun matchesItemId(itemId: String, data: UniversalRvData): Boolean

    /** The gold card for [inputState], or null when the menu has no gold offer. */
    fun getGoldStateData(menuInfo: ZMenuInfo?, inputState: GoldState?): OrderGoldStateData?

    /** The recommended-dish row of [id], or null when the menu has no such dish. */
    fun getRecommendedItemData(
        id: String,
        curatorModel: MenuCuratorModel,
        sourceForDishModification: String,
        selectedItemMenuId: String,
    ): MenuRecommendedItemData?

    /** The header row of a category, its rows and whether the category was found. */
    fun getCategoryData(
        curatorModel: MenuCuratorModel,
        menuId: String,
        categoryId: String,
        locateItemList: Boolean,
        tabId: String?,
        shouldApplyFilters: Boolean,
    ): Triple<UniversalRvData?, List<UniversalRvData>, Boolean>?

    /** The menu's item cards. */
    fun getItemsCardList(curatorModel: MenuCuratorModel): ArrayList<UniversalRvData>

    /** The row of dish [id], or null when the menu has no such dish. */
    fun getMenuItemData(curatorModel: MenuCuratorModel, id: String): MenuItemData?

    /** The filter row of the menu; [fetchAllTabs] takes the filters of every tab. */
    fun getItemsFilterData(curatorModel: MenuCuratorModel, fetchAllTabs: Boolean): UniversalRvData?

    /** The renderers of a list whose snippet taps and dish quantity changes go to the given interactions. */
    fun buildInteractionList(
        onItemToggle: MenuRvInteractionImpl,
        onAddonQuantityChanged: MenuRvInteractionImpl,
    ): ArrayList<Any>

    /** The header of menu [menuId] and its rows. */
    fun getMenuPairData(
        curatorModel: MenuCuratorModel,
        menuId: String,
        locateItemList: Boolean,
        tabId: String?,
        shouldApplyFilters: Boolean,
    ): Pair<MenuHeaderData?, List<UniversalRvData>>?

    fun getMenuFilterChecker(): MenuFilterChecker

    /** The renderers of the menu list's rows, telling [communicator] of the taps on them. */
    fun getRvRenderers(communicator: MenuCartCommunicator): ArrayList<com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer<*, *>>

    /** The rows of [menuItems] under the title [itemsTitle]. */
    fun createItemsWithTitle(
        curatorModel: MenuCuratorModel,
        menuItems: ArrayList<ZMenuItem>,
        itemsTitle: TextAndColorObject?
    ): ArrayList<UniversalRvData>

    /** The rows of the menu page, with its promo snippet of [promoSnippetType]. */
    fun getMenuRvData(curatorModel: MenuCuratorModel, isPromoSnippetType1: Boolean, promoSnippetType: String?): ArrayList<UniversalRvData>

    /** How many dishes of [category] can be ordered now. */
    fun getAvailableItemCount(category: ZMenuCategory?, curatorModel: MenuCuratorModel): Int

    /** Removes the card [id] from the menu's cards; true when its section is collapsed. */
    fun removeCardAndIsCollapsed(curatorModel: MenuCuratorModel, id: String): Boolean
}
