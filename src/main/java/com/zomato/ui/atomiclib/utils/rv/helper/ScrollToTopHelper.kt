package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.RecyclerView

/** Scrolls a list back to its first item. */
object ScrollToTopHelper {
    /**
     * Scrolls [recyclerView] to the top: smoothly when the first item is near, at once otherwise.
     * Returns false when the list is empty or already at the top.
     */
    @JvmStatic
    fun scrollToTop(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?): Boolean {
        recyclerView ?: return false
        if ((adapter?.itemCount ?: recyclerView.adapter?.itemCount ?: 0) == 0) return false
        if (!recyclerView.canScrollVertically(-1) && !recyclerView.canScrollHorizontally(-1)) return false
        val first = recyclerView.getChildAt(0)?.let { recyclerView.getChildAdapterPosition(it) } ?: 0
        if (first > 10) recyclerView.scrollToPosition(0) else recyclerView.smoothScrollToPosition(0)
        return true
    }

    /**
     * A tap on "go to top": when the list is not at the top it scrolls there and then runs
     * [firstTapExtraAction] (e.g. expanding a collapsed header). When it already is at the top,
     * [onAlreadyAtTop] decides what the tap does (e.g. switch to the first tab) and its answer
     * says whether the tap was used.
     */
    @JvmStatic
    fun scrollToTop(
        recyclerView: RecyclerView?,
        adapter: RecyclerView.Adapter<*>?,
        firstTapExtraAction: (() -> Unit)?,
        onAlreadyAtTop: () -> Boolean
    ): Boolean {
        if (scrollToTop(recyclerView, adapter)) {
            firstTapExtraAction?.invoke()
            return true
        }
        return onAlreadyAtTop()
    }
}
