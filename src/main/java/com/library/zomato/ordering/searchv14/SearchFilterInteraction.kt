package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData

/**
 * What a results list's filter rail asks of the screen that shows it.
 */
interface SearchFilterInteraction {

    /** True when the list currently holds a filter rail. */
    fun isFilterRailPresent(): Boolean

    /** The applied filters changed; the list reloads with them. */
    fun onFiltersApplied()

    /** Where the rail is shown, for its tracking events; null when unknown. */
    fun getSearchTrackingHelperData(): SearchTrackingHelperData?
}
