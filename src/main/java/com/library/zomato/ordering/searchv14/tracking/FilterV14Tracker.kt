package com.library.zomato.ordering.searchv14.tracking

import com.library.zomato.jumbo2.JumboTracker

/**
 * Tracks the buttons of the filter sheet: which action was taken, from which page, on which filter
 * model and with how many filters on.
 */
object FilterV14Tracker {

    enum class FilterAction(val value: String) {
        Apply("apply"),
        ClearAll("clear_all")
    }

    @JvmStatic
    fun trackFilterAction(action: FilterAction, source: String?, modelId: String?, appliedCount: Int) {
        JumboTracker.trackEvent("FilterSheetAction", action.value, source, modelId, appliedCount.toString())
    }
}
