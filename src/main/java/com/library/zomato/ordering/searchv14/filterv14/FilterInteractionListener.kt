package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The menu's filter listener: how a filter tag, the filter pills' impressions and the filter
 * dialog's choices are applied.
 */
interface FilterInteractionListener : FilterListener {

    /** A filter tag was tapped: it is applied when it was not, removed when it was. */
    fun onFilterChanged(item: FilterObject.FilterItem)

    /** The filters in [list] were shown. */
    fun onFilterImpression(list: List<FilterObject.FilterItem>?)

    /** "Clear all" on the filter dialog; [list] holds the filters that were active, or null. */
    fun onFilterDialogClearAllClicked(list: List<FilterObject.FilterItem>?)

    /** The filter dialog was applied: the keys switched on, those switched off and their modal texts. */
    fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    )
}
