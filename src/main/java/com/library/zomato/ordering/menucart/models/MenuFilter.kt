package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import java.io.Serializable

/**
 * The filters applied on a menu. Each [FilterDTO] is one group of applied filter codes; an item
 * has to satisfy every group, and inside a group either any code (OR) or every code (AND),
 * depending on the group's [FilterOptions]. [menuHeader] narrows the menu to one brand menu.
 */
class MenuFilter(
    var filterItems: List<FilterObject.FilterItem>? = null
) : Serializable {

    /** How the codes of one group combine. */
    enum class FilterOptions {
        AND,
        OR
    }

    /**
     * The filter lists one applied filter code stands for: codes matched against the dish's own
     * tags, recommended follow-up filters, codes matched against customisation options and codes
     * matched against offer items.
     */
    data class MenuFilterComponentMap(
        val menuItemFilters: ArrayList<String>? = null,
        val recommendedFilters: ArrayList<String>? = null,
        val menuCustomisationFilters: ArrayList<String>? = null,
        val offerItemFilters: ArrayList<String>? = null
    ) : Serializable

    /** One group of applied filters, keyed by filter code. */
    data class FilterDTO(
        val options: FilterOptions,
        val codeAndRecommendedFiltersMap: HashMap<String, MenuFilterComponentMap> = HashMap()
    ) : Serializable

    /** The applied groups. */
    val filters: ArrayList<FilterDTO> = ArrayList()

    val filterDTOs: ArrayList<FilterDTO>
        get() = filters

    val filterDtoList: ArrayList<FilterDTO>
        get() = filters

    /** The applied filter codes, as last computed by [updateFilters]. */
    var selectedFilters: ArrayList<String>? = ArrayList()

    /** Raw data of the last applied filter selection, dropped on a retry. */
    var filterData: Any? = null

    /** The brand menu the page is narrowed to, or null for the whole menu. */
    var menuHeader: ZMenu? = null

    val filterMenu: ZMenu?
        get() = menuHeader

    /** Every applied filter code, in the order the groups were applied. */
    val appliedFilters: List<String>
        get() = filters.flatMap { it.codeAndRecommendedFiltersMap.keys }

    /** True when at least one filter code is applied or a brand menu is picked. */
    fun isActive(): Boolean = menuHeader != null || filters.any { it.codeAndRecommendedFiltersMap.isNotEmpty() }

    /** Drops groups left without codes and recomputes [selectedFilters]. */
    fun updateFilters() {
        filters.removeAll { it.codeAndRecommendedFiltersMap.isEmpty() }
        val codes = selectedFilters ?: ArrayList<String>().also { selectedFilters = it }
        codes.clear()
        codes.addAll(appliedFilters)
    }

    /** Forgets the selected codes without touching the applied groups. */
    fun clearSelection() {
        selectedFilters?.clear()
        filterData = null
    }

    /** Removes every applied group and the brand menu. */
    fun resetFilters() {
        filters.clear()
        menuHeader = null
        clearSelection()
    }
}
