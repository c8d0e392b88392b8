package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Taps on the cart's location rows (the list row and its sticky copies). Every method does
 * nothing unless overridden, so a holder can be given an empty handler.
 */
interface CartItemClickHandler {
    /** The "change location" action of the row. */
    fun onLocationActionClicked() {}

    /** The row's main (right) button, with its click action. */
    fun onPrimaryActionClicked(actionItemData: ActionItemData?) {}

    /** A tap on the row itself or on another of its actions. */
    fun onClickAction(actionItemData: ActionItemData?) {}
}
