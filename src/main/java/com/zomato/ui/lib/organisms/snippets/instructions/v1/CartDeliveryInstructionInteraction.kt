package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Callbacks of the cart delivery instruction snippet: a tap on the snippet itself, and a tap on one
 * of its action items (given with the action it carries, or null).
 */
interface CartDeliveryInstructionInteraction {
    fun onDeliveryInstructionClicked(data: CartDeliveryInstructionData)

    fun onDeliveryInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?)
}
