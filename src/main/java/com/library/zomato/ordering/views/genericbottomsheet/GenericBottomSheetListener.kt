package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Hears a [GenericBottomSheet]: the actions its buttons run, its dismissal and the selections made
 * in it.
 */
interface GenericBottomSheetListener {
    fun onBottomSheetActionClicked(actionItemData: ActionItemData?)

    fun onBottomSheetDismissed(isDismissed: Boolean, data: GenericBottomSheetData?)

    fun onSelectionUpdated(selectedItems: LinkedHashMap<*, *>?)
}
