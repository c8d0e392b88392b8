package com.zomato.ui.atomiclib.utils.rv.data

import android.os.Parcelable
import java.io.Serializable

/**
 * Where an inner list was scrolled to, kept so a recycled holder can scroll back there: the saved
 * layout state, and the item to scroll to next ([scrollToPos], null for none).
 */
class RecyclerViewScrollData(
    var scrollToPos: Int? = null,
    var shouldSaveScrollState: Boolean = false
) : Serializable {
    /** Starts the list from its first item at the next restore. */
    var shouldResetScroll: Boolean = false

    /** The saved layout state of the list. */
    @Transient
    var scrollState: Parcelable? = null
}
