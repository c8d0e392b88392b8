package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.RecyclerView

/** Takes a list back to its first item. */
object GoToTopHelper {
    /** Scrolls [recyclerView] to the top; false when there was nothing to scroll. */
    @JvmStatic
    fun goToTop(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?): Boolean =
        ScrollToTopHelper.scrollToTop(recyclerView, adapter)
}
