package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on the cart's header rows (restaurant header, scheduling row). Every method does nothing
 * unless overridden.
 */
interface ActionItemInteractionListener {
    /** The header itself, with the header's click action. */
    fun onHeaderClicked(actionItemData: ActionItemData?) {}

    /** The header's bottom button. */
    fun onBottomButtonClicked(actionItemData: ActionItemData?) {}

    /** The header row was tapped; [data] is what it shows. */
    fun onClicked(data: CartHeaderData?) {}

    /** The header's right button. */
    fun onButtonClicked() {}
}
