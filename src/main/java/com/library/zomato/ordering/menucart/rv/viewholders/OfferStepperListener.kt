package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class OfferStepperListener(private val holder: MenuItemViewHolder2) : ZStepper.StepperListener {
    override fun onDecrement() {
        // Both flags must be exactly true, so a null bottomSheetItemData or a null or false flag
        // drops the tap silently. onIncrement uses the same check.
        if (holder.itemData?.hasFreebieMovReached == true && holder.itemData?.addItemEnabled == true) {
            holder.listener.onItemQuantityRemovedViaOfferBottomSheet(holder.itemData?.id)
        }
    }

    override fun onLimitReached() {}

    override fun onIncrement() {
        if (holder.itemData?.hasFreebieMovReached == true && holder.itemData?.addItemEnabled == true) {
            holder.listener.onItemQuantityAddedViaOfferBottomSheet(holder.itemData?.id)
        }
    }
}
