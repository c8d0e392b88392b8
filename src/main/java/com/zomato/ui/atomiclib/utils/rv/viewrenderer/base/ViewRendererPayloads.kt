package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Payloads for rows that hold a horizontal list. */
object ViewRendererPayloads {
    object HorizontalPayload {
        /** Scrolls the inner list of the row to [position]. */
        class ScrollToPosition(position: Int) : ViewRendererPayload.Action.ScrollToPosition(position)
    }
}
