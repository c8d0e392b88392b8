package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class OfferStepperListener(private val holder: MenuItemWithImageBottomSheetViewHolder) : ZStepper.StepperListener {
    override fun onDecrement() {
        // Removal needs only a non-null bottomSheetItemData; a null one drops the tap silently.
        // The add flags gate onIncrement only.
        if (holder.itemData != null) {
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
