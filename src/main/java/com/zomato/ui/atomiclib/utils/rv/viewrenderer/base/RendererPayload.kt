package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Payloads for renderer rows. */
object RendererPayload {
    object HorizontalRv {
        /** Scrolls the inner list of the row by [offset] pixels. */
        class ScrollBy(val offset: Int) : ViewRendererPayload
    }
}
