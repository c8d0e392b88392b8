package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject

/**
 * The menu's filter checker. A dish carries filter codes in its tags and tag slugs; an applied
 * filter code matches when one of its item codes (or, with customisation filtering, one of its
 * customisation codes on an option of the dish, or one of its offer codes) is among them.
 */
object MenuFilterCheckerImpl : MenuFilterChecker {

    /**
     * Sub filters picked inside one group of a filter sheet widen each other (OR); filters picked
     * on their own narrow the menu (AND).
     */
    fun getFilterOptions(item: FilterObject.FilterItem): MenuFilter.FilterOptions =
        if (item.parentModelID != null || item.parentModalMapKey != null) {
            MenuFilter.FilterOptions.OR
        } else {
            MenuFilter.FilterOptions.AND
        }

    override fun isItemVisibleInFilter(
        item: ZMenuItem,
        menuFilter: MenuFilter?,
        showVegUnselectedStrikeThroughPrices: Boolean,
        zMenuInfo: ZMenuInfo?,
        shouldFilterCustomisations: Boolean
    ): Boolean {
        val groups = menuFilter?.filters?.filter { it.codeAndRecommendedFiltersMap.isNotEmpty() }
        if (groups.isNullOrEmpty()) return true
        val itemCodes = codesOf(item)
        val optionCodes = if (shouldFilterCustomisations) {
            item.groups?.flatMap { group -> group.items?.flatMap { codesOf(it) } ?: emptyList() }?.toSet() ?: emptySet()
        } else {
            emptySet()
        }
        return groups.all { dto ->
            val results = dto.codeAndRecommendedFiltersMap.values.map { matches(it, itemCodes, optionCodes) }
            when (dto.options) {
                MenuFilter.FilterOptions.AND -> results.all { it }
                MenuFilter.FilterOptions.OR -> results.any { it }
            }
        }
    }

    private fun codesOf(item: ZMenuItem): Set<String> {
        val codes = HashSet<String>()
        item.tags?.filterNotNull()?.forEach { codes.add(it.lowercase()) }
        item.tagSlugs?.filterNotNull()?.forEach { codes.add(it.lowercase()) }
        return codes
    }

    private fun matches(
        component: MenuFilter.MenuFilterComponentMap,
        itemCodes: Set<String>,
        optionCodes: Set<String>
    ): Boolean {
        val itemFilters = component.menuItemFilters.orEmpty() + component.offerItemFilters.orEmpty()
        if (itemFilters.any { it.lowercase() in itemCodes }) return true
        if (component.menuCustomisationFilters.orEmpty().any { it.lowercase() in optionCodes }) return true
        // A code with nothing to match against filters nothing out.
        return itemFilters.isEmpty() && component.menuCustomisationFilters.isNullOrEmpty()
    }
}
