package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * Payloads a list sends with notifyItemChanged, so that the renderer of a row updates only the
 * part that changed instead of binding the whole row again.
 */
interface ViewRendererPayload {

    /** The child at [childIndex] of a horizontal list row changed; [payload] is the change. */
    open class ChildPayload(val childIndex: Int, val payload: Any?) : ViewRendererPayload

    /** Asks a list row to scroll its inner list to [position], smoothly when [smoothScroll]. */
    open class ScrollPayload(val position: Int, val smoothScroll: Boolean = false) : ViewRendererPayload

    object HorizontalRvPayload {
        /** The child at [childIndex] of the horizontal row is now [data]. */
        class ItemChangePayload(childIndex: Int, data: Any?) : ChildPayload(childIndex, data)
    }

    object HorizontalPayload {
        /** The child at [childIndex] of the horizontal row changed with [payload]. */
        class ChildItemChanged(childIndex: Int, payload: Any?) : ChildPayload(childIndex, payload)
    }

    object Horizontal {
        /** The child at [childIndex] of the horizontal row changed with [payload]. */
        class ChildItemPayload(childIndex: Int, payload: Any?) : ChildPayload(childIndex, payload)
    }

    object Action {
        /** Scrolls the inner list of the row to [position]. */
        open class ScrollToPosition(position: Int, smoothScroll: Boolean = false) :
            ScrollPayload(position, smoothScroll)
    }

    object Scroll {
        /** Scrolls the inner list of the row to [position], smoothly when [smoothScroll]. */
        class ToPosition(position: Int, smoothScroll: Boolean) : Action.ScrollToPosition(position, smoothScroll)
    }
}
