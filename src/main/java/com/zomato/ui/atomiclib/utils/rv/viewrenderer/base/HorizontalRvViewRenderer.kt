package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** The payloads of a horizontal list row, as its renderer names them. */
object HorizontalRvViewRenderer {
    object Payload {
        /** The child at [childIndex] of the horizontal row changed; it is now [payload]. */
        class ChildItemChanged(childIndex: Int, payload: Any?) : ViewRendererPayload.ChildPayload(childIndex, payload)
    }
}
