package com.library.zomato.ordering.menucart.views.rvdialog

import com.library.zomato.ordering.data.GenericPopupData

/** Hands an [RvDialogFragment] the popup it shows when no [RvDialogData] was set on it. */
class RvDialogListener(val popupData: GenericPopupData?) {
    fun getDialogData(): RvDialogData = RvDialogData(popupData)
}
