package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuCuratorModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.SearchBarData

/**
 * Turns the curated menu ([MenuCuratorModel]) into what the menu and cart screens show: the list
 * rows, the header and search bar, the gold card, and the checks that decide whether a row must
 * be rebound for a cart or price change.
 */
interface MenuDataCurator {

    /** The search bar shown over the menu, or null when the menu has no search. */
    fun getSearchBarData(curatorModel: MenuCuratorModel): SearchBarData?

    /** The row shown at the top of the menu; [isRecommendationVisible] adds the recommendations. */
    fun getCuratedRvData(curatorModel: MenuCuratorModel, isRecommendationVisible: Boolean): UniversalRvData?

    /** The menu rows for [tabName]; [hasFilters] adds the filter header. */
    fun getCuratedItems(curatorModel: MenuCuratorModel, hasFilters: Boolean, tabName: String): ArrayList<UniversalRvData>

    /** The header row built with the page's [headerConfig]. */
    fun getHeaderRvData(curatorModel: MenuCuratorModel, headerConfig: Any?): UniversalRvData?

    /** The menu rows for [tabName] curated with [curationConfig]. */
    fun getCuratedRvItems(curatorModel: MenuCuratorModel, curationConfig: Any?, tabName: String): ArrayList<UniversalRvData>

    /** The row data of the dish [itemId], or null when the menu has no such dish. */
    fun getMenuItemData(curatorModel: MenuCuratorModel, itemId: String): MenuItemData?

    /** Position of [category] among the menu's rows, or 0 when it is not shown. */
    fun indexOfCategory(category: ZMenuCategory?, curatorModel: MenuCuratorModel): Int

    /** The names of the categories holding [ids] and the row listing them. */
    fun getCategoryNamesAndRvData(
        curatorModel: MenuCuratorModel?,
        menuMap: HashMap<String, ZMenuItem>?,
        ids: List<String>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>?
    ): Pair<List<String>, UniversalRvData?>

    fun getFilterHelper(): MenuFilterChecker

    /** False for dishes whose state hides them ("hidden"). */
    fun isItemStateVisible(itemState: String?): Boolean

    /** The gold card for [state], or null when the menu has no gold offer. */
    fun getOrderGoldStateData(menuInfo: ZMenuInfo?, state: GoldState?): OrderGoldStateData?

    /** True when [payload] (a cart or price change) must be bound into the row [data]. */
    fun shouldUpdateItem(data: UniversalRvData?, payload: Any?): Boolean

    /** True when the row [data] must be rebuilt as a whole for [payload]. */
    fun shouldReloadItem(data: UniversalRvData?, payload: Any?): Boolean

    /** Applies the restaurant's pure-veg look to the filter pills in [items]. */
    fun applyPureVegConfig(items: ArrayList<UniversalRvData>?, pureVegConfig: PureVegConfig?)
}
