package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

/**
 * Hears a quick-delivery [GenericBottomSheet] (its parent fragment or activity): the form it holds
 * was submitted, the sheet finished its job, and the sheet was dismissed.
 */
interface GenericBottomSheetListener {
    fun onFormSubmitted() {}

    fun onSheetCompleted() {}

    fun onSheetDismissed() {}
}
