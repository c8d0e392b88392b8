/*
 * Forwards stepper events for a cart row to the holder's optional listener, passing the item
 * currently bound to the holder. On an add, it also shows the row's selection indicator when the
 * bound data asks for it and the item is not out of stock.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.View
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperActionListener(private val data: CartOrderItemData, private val viewHolder: CartOrderItemViewHolder) : ZStepper.StepperListener {
    override fun onProductRemoved() {
        viewHolder.listener?.onTypeProductCardProductRemoved(viewHolder.cartOrderItem)
    }

    override fun onDisabledProductAdded() {
        viewHolder.listener?.onTypeProductCardDisabledProductAdded(viewHolder.cartOrderItem)
    }

    override fun onProductAdded() {
        viewHolder.listener?.onTypeProductCardProductAdded(viewHolder.cartOrderItem)

        // The selection indicator is shown only for items that are still in stock
        when ((viewHolder.cartOrderItem?.orderItem?.inventory as? Int)) {
            0 -> {
            }
            else -> {
                if (data.showSliderVisible) {
                    viewHolder.selectedIndicator?.visibility = View.VISIBLE
                }
            }
        }
    }
}
