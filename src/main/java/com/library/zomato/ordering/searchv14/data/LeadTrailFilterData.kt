package com.library.zomato.ordering.searchv14.data

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A horizontal rail of filter pills that may carry a filter button before its items (lead) and
 * after them (trail). [listType] tells which kind of rail it is.
 */
interface LeadTrailFilterData {
    val horizontalListItems: List<UniversalRvData>
    val leadFilterButtonState: FilterObject.FilterButtonState?
    val trailFilterButtonState: FilterObject.FilterButtonState?
    val listType: String?
}
