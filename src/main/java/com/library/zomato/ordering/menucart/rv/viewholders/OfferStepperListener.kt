package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class OfferStepperListener(private val holder: MenuItemViewHolder2) : ZStepper.StepperListener {
    override fun onDecrement() {
        // Both flags must be exactly true, so a null bottomSheetItemData or a null or false flag
        // drops the tap silently. onIncrement uses the same check.
        if (holder.bottomSheetItemData?.hasFreebieMovReached == true && holder.bottomSheetItemData?.addItemEnabled == true) {
            holder.listener.onItemQuantityRemovedViaOfferBottomSheet(holder.bottomSheetItemData?.id)
        }
    }

    override fun onLimitReached() {}

    override fun onIncrement() {
        if (holder.bottomSheetItemData?.hasFreebieMovReached == true && holder.bottomSheetItemData?.addItemEnabled == true) {
            holder.listener.onItemQuantityAddedViaOfferBottomSheet(holder.bottomSheetItemData?.id)
        }
    }
}
