package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.filterv14.views.FilterRangeBar

/**
 * Hears a slider of the filter sheet. With two thumbs (made with the fragment first) the filters
 * under the thumbs are the range's ends and are switched on; with one thumb (made with the list
 * first) the filter under the thumb is switched on, unless it is the first one ([noFilterKey],
 * which stands for no filter).
 */
class FilterRangeListener private constructor(
    private val fragment: FilterV14Fragment,
    private val list: List<FilterObject.FilterItem>?,
    private val isSingleThumb: Boolean,
    private val noFilterKey: String?
) : FilterRangeBar.RangeListener {

    constructor(fragment: FilterV14Fragment, list: List<FilterObject.FilterItem>?) :
        this(fragment, list, false, null)

    constructor(list: List<FilterObject.FilterItem>?, fragment: FilterV14Fragment, noFilterKey: String) :
        this(fragment, list, true, noFilterKey)

    override fun onRangeChanged(startIndex: Int, endIndex: Int) {
        if (isSingleThumb) {
            val item = list?.getOrNull(endIndex - 1) ?: return
            fragment.selectedItem = item
            fragment.suffixView?.text = "${item.textData?.text ?: ""} +"
            fragment.applyRangeSelection(list, if (item.key == noFilterKey) emptyList() else listOf(item))
        } else {
            fragment.selectedStartIndex = startIndex
            fragment.selectedEndIndex = endIndex
            fragment.rangeTextView?.text = FilterV14Fragment.getSelectedRangeText(startIndex - 1, list, endIndex - 1)
            fragment.applyRangeSelection(list, listOfNotNull(list?.getOrNull(startIndex - 1), list?.getOrNull(endIndex - 1)))
        }
    }
}
