package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** The payloads of a horizontal list row, as its renderer names them. */
object HorizontalRvRenderer {
    object Payload {
        /** The child at [childIndex] of the horizontal row is now [data]. */
        class ItemChangePayload(childIndex: Int, data: Any?) : ViewRendererPayload.ChildPayload(childIndex, data)
    }
}
