package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.Toast
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * The stepper of a menu item row: a step up adds one of the bound item and a step down removes
 * one, through the row's listener; a tap on a disabled stepper shows the item's disabled message
 * and a step past the item's limit is reported to the listener.
 */
class MenuItemStepperInterface(val holder: MenuItemViewHolder) : ZStepper.StepperInterface {
    override fun onIncrement() {
        val item = holder.viewModel.menuItem ?: return
        holder.shouldSendEvent = true
        holder.listener?.addItem(item, null, holder.adapterPosition, item.sourceForDishModification)
    }

    override fun onDecrement() {
        val item = holder.viewModel.menuItem ?: return
        holder.shouldSendEvent = true
        holder.listener?.removeItem(item, holder.adapterPosition, item.sourceForDishModification)
    }

    override fun onDisabledIncrement() {
        val message = holder.viewModel.menuItem?.disablePopupMessage
        if (!message.isNullOrBlank()) {
            Toast.makeText(holder.itemView.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onMaxCountReached() {
        holder.listener?.onMaxQuantityReached(null)
    }
}
