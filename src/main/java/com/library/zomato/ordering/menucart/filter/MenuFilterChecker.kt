package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter

/**
 * Decides whether a menu dish passes the filters applied on the menu. Every check comes down to
 * [isItemVisibleInFilter] (does the dish satisfy the applied filter groups) and [shouldShowItem]
 * (is the dish inside the brand menu the filter is narrowed to).
 */
interface MenuFilterChecker {

    /**
     * True when [item] satisfies every applied group of [menuFilter]. A null or empty filter lets
     * every dish through. With [shouldFilterCustomisations], a dish also passes a code through one
     * of its customisation options. [showVegUnselectedStrikeThroughPrices] only changes how the
     * price is drawn, not whether the dish passes.
     */
    fun isItemVisibleInFilter(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        zMenuInfo: ZMenuInfo?,
        shouldFilterCustomisations: Boolean
    ): Boolean

    fun matchesFilter(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        zMenuInfo: ZMenuInfo?,
        shouldFilterCustomisation: Boolean
    ): Boolean = isItemVisibleInFilter(item, menuFilter, showVegUnselectedStrikeThroughPrices, zMenuInfo, shouldFilterCustomisation)

    fun passesFilters(
        menuItem: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        menuInfo: ZMenuInfo?,
        filterCustomisations: Boolean
    ): Boolean = isItemVisibleInFilter(menuItem, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, filterCustomisations)

    fun getFilterMatchingResult(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        menuInfo: ZMenuInfo?,
        shouldFilterCustomisations: Boolean
    ): Boolean = isItemVisibleInFilter(item, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, shouldFilterCustomisations)

    fun isItemMatchingFilter(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        menuInfo: ZMenuInfo?,
        shouldFilterCustomisations: Boolean
    ): Boolean = isItemVisibleInFilter(item, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, shouldFilterCustomisations)

    fun doesItemSatisfy(
        item: ZMenuItem,
        filter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean = false,
        context: ZMenuInfo?,
        shouldFilterCustomisations: Boolean
    ): Boolean = isItemVisibleInFilter(item, filter, showVegUnselectedStrikeThroughPrices, context, shouldFilterCustomisations)

    /**
     * The check for a dish inside a combo group. With [ignoreFilter] every sub dish passes.
     */
    fun checkFilterForSubItem(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean,
        menuInfo: ZMenuInfo?,
        shouldFilterCustomisations: Boolean,
        ignoreFilter: Boolean
    ): Boolean = ignoreFilter || isItemVisibleInFilter(item, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, shouldFilterCustomisations)

    /**
     * True when the dish, already checked against the filter groups ([isFilterSatisfied]), is to be
     * shown in [menu]: with a brand menu picked in the filter, only dishes of that menu show.
     */
    fun shouldShowItem(menu: ZMenu?, item: ZMenuItem, isFilterSatisfied: Boolean, menuFilter: MenuFilter?): Boolean {
        if (!isFilterSatisfied) return false
        val header = menuFilter?.menuHeader ?: return true
        val headerId = header.id ?: return true
        return headerId == menu?.id || headerId == item.parentMenuId
    }

    fun matchesMenuFilter(menu: ZMenu?, item: ZMenuItem, isFilterSatisfied: Boolean, menuFilter: MenuFilter?): Boolean =
        shouldShowItem(menu, item, isFilterSatisfied, menuFilter)

    fun isItemVisible(menu: ZMenu?, item: ZMenuItem, isFilterSatisfied: Boolean, menuFilter: MenuFilter?): Boolean =
        shouldShowItem(menu, item, isFilterSatisfied, menuFilter)

    /** True when an applied filter hides [item]; customisation options are not looked at. */
    fun isItemFilteredOut(item: ZMenuItem, menuFilter: MenuFilter?): Boolean =
        !isItemVisibleInFilter(item, menuFilter, false, null, false)

    /** The same checks for callers that hold the checker as a value. */
    object FilterRules {
        /**
         * [checkSubItems] also lets a dish through when one of its customisation options passes,
         * looking at no more than [maxSubItems] options.
         */
        fun matchesFilters(
            checker: MenuFilterChecker,
            item: ZMenuItem,
            menuFilter: MenuFilter?,
            showVegUnselectedStrikeThroughPrices: Boolean,
            menuInfo: ZMenuInfo?,
            shouldFilterCustomisations: Boolean,
            checkSubItems: Boolean,
            maxSubItems: Int
        ): Boolean {
            if (checker.isItemVisibleInFilter(item, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, shouldFilterCustomisations)) {
                return true
            }
            if (!checkSubItems) return false
            var seen = 0
            item.groups?.forEach { group ->
                group.items?.forEach { subItem ->
                    if (seen++ >= maxSubItems) return false
                    if (checker.isItemVisibleInFilter(subItem, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo, false)) {
                        return true
                    }
                }
            }
            return false
        }

        fun isItemVisible(
            checker: MenuFilterChecker,
            item: ZMenuItem,
            menuFilter: MenuFilter?,
            showVegUnselectedStrikeThroughPrices: Boolean,
            menuInfo: ZMenuInfo?,
            shouldFilterCustomisations: Boolean,
            checkSubItems: Boolean
        ): Boolean = matchesFilters(
            checker, item, menuFilter, showVegUnselectedStrikeThroughPrices, menuInfo,
            shouldFilterCustomisations, checkSubItems, Int.MAX_VALUE
        )
    }
}
