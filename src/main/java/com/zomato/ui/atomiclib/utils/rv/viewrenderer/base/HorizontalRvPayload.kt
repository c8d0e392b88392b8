package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Payloads that change the inner list of a horizontal row. */
object HorizontalRvPayload {
    object Update {
        /** Removes the child at [index] from the inner list of the row. */
        class RemoveItem(val index: Int) : ViewRendererPayload
    }
}
