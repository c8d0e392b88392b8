package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

/** Receives the stepper, notify-me and delete taps of a cart product row. */
interface CartOrderItemListener {
    fun onTypeProductCardProductAdded(snippetData: CartOrderItemData?)

    fun onTypeProductCardProductRemoved(snippetData: CartOrderItemData?)

    fun onTypeProductCardDisabledProductAdded(snippetData: CartOrderItemData?)

    fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?)

    fun onDeletePrintClicked(snippetData: CartOrderItemData?)
}
