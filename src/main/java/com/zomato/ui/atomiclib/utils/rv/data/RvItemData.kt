package com.zomato.ui.atomiclib.utils.rv.data

/** A list item that reports its own impression once it is shown. */
interface RvItemData {
    /** Sends the impression of this item, shown at [position]. */
    fun trackImpression(position: Int)

    /** Whether the impression of this item is still to be sent. */
    fun shouldTrack(): Boolean
}
