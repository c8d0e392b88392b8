package com.zomato.ui.lib.utils.rv.viewrenderer.base

/**
 * Row of a horizontal list drawn over a background layer (HorizontalOverlayRvData). A page redraws
 * one child of the row with a [Payload] instead of rebinding the whole rail.
 */
class HorizontalOverlayRvViewRenderer {

    /** Partial updates of an overlay rail row. */
    sealed class Payload {
        /** The child at [childIndex] of the rail is to be redrawn with [payload] (e.g. a select event). */
        data class ChildItemChanged(val childIndex: Int, val payload: Any?) : Payload()
    }
}
