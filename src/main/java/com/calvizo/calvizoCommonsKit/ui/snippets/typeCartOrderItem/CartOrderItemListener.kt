package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

/** Receives the stepper, notify-me and delete taps of a cart product row. */
interface CartOrderItemListener {
    fun onTypeProductCardProductAdded(snippetData: CartOrderItemData?)

    fun onTypeProductCardProductRemoved(snippetData: CartOrderItemData?)

    fun onTypeProductCardDisabledProductAdded(snippetData: CartOrderItemData?)

    fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?)

    fun onDeletePrintClicked(snippetData: CartOrderItemData?)

    /** The row itself was tapped (e.g. to open the product); listeners that do not open it ignore it. */
    fun onTypeCardOrderItemClicked(data: CartOrderItemData?) {}

    /** The row's product image was tapped; listeners that do not open the product ignore it. */
    fun onTypeProductImageClicked(data: CartOrderItemData?) {}
}
