package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.views.FilterRangeBar

/**
 * Hears a two-thumb (discount) slider of the filter sheet: the thumbs are kept on the fragment, the
 * value text shows the upper end, and the filters under the thumbs are switched on.
 */
class RangeChangeListener(
    private val fragment: FilterV14Fragment,
    private val list: List<FilterObject.FilterItem>?
) : FilterRangeBar.RangeListener {

    override fun onRangeChanged(startIndex: Int, endIndex: Int) {
        fragment.rangeStartValue = startIndex
        fragment.rangeEndValue = endIndex
        fragment.rangeValueText?.text = FilterV14Fragment.getRangeLabel(endIndex - 1, list, list?.size ?: 0)
        fragment.applyRangeSelection(list, listOfNotNull(list?.getOrNull(startIndex - 1), list?.getOrNull(endIndex - 1)))
    }
}
