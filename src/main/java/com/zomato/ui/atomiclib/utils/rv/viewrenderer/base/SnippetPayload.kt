package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Payloads for snippet rows. */
object SnippetPayload {
    object HorizontalPayload {
        /** The child at [childIndex] of the horizontal row is now [data]. */
        class ItemChangePayload(childIndex: Int, data: Any?) : ViewRendererPayload.ChildPayload(childIndex, data)
    }
}
