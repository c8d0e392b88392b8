package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Told by a [GenericBottomSheet] shown by a parent fragment when the sheet finishes: [isActionTaken]
 * is true when a button action closed it, false when it was dismissed.
 */
interface GenericBottomSheetCallback {
    fun onBottomSheetAction(isActionTaken: Boolean, data: GenericBottomSheetData)
}
