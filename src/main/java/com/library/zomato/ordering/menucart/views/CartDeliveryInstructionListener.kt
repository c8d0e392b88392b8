/*
 * Routes taps on the cart's delivery-instruction snippet to the fragment's view model. A tap on
 * the snippet processes its own click action, and a tap on an action processes the passed action
 * item. Nothing happens when that action or the view model is null.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction

class CartDeliveryInstructionListener(val fragment: BaseCartFragment) : CartDeliveryInstructionInteraction {
    override fun onDeliveryInstructionClicked(data: CartDeliveryInstructionData) {
        data.clickAction?.let {
            fragment.viewModel?.processActionData(it, null)
        }
    }

    override fun onDeliveryInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {
        actionItemData?.let {
            fragment.viewModel?.processActionData(it, null)
        }
    }
}
