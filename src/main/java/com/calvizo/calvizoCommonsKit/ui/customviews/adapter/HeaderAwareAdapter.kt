package com.calvizo.calvizoCommonsKit.ui.customviews.adapter

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The list adapter of the commons-kit screens. Besides the UniversalAdapter features it can let go
 * of its item views while the screen is paused ([detachItems]) and take them back on resume
 * ([reattachItems]) with the scroll position kept, and it carries whether the list shows its
 * headers aware of a side panel ([isHeaderAware], switched by [enableFor] / [disableFor]).
 */
open class HeaderAwareAdapter(viewRenderers: List<*>) : UniversalAdapter(viewRenderers) {

    /** True while the list is laid out next to a header/side panel (set through [enableFor]). */
    var isHeaderAware: Boolean = false
        private set

    private var savedLayoutState: Parcelable? = null

    /** The load-more (pagination) callback of this list; the same as setLoadMoreListener. */
    fun addPaginationListener(listener: LoadMoreCallback) = setLoadMoreListener(listener)

    /**
     * Takes this adapter off [recyclerView] so that its item views are released, keeping the
     * layout manager's scroll state for [reattachItems]. Does nothing when the list shows another
     * adapter.
     */
    fun detachItems(recyclerView: RecyclerView) {
        if (recyclerView.adapter !== this) return
        savedLayoutState = recyclerView.layoutManager?.onSaveInstanceState()
        recyclerView.adapter = null
    }

    /** Puts this adapter back on [recyclerView] after [detachItems], at the kept scroll position. */
    fun reattachItems(recyclerView: RecyclerView) {
        if (recyclerView.adapter != null) return
        recyclerView.adapter = this
        savedLayoutState?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
        savedLayoutState = null
    }

    companion object {
        /** Marks the HeaderAwareAdapter of [recyclerView] (if it has one) header-aware and redraws it. */
        @JvmStatic
        fun enableFor(recyclerView: RecyclerView) = setHeaderAware(recyclerView, true)

        /** Clears the mark set by [enableFor]. */
        @JvmStatic
        fun disableFor(recyclerView: RecyclerView) = setHeaderAware(recyclerView, false)

        private fun setHeaderAware(recyclerView: RecyclerView, enabled: Boolean) {
            val adapter = recyclerView.adapter as? HeaderAwareAdapter ?: return
            if (adapter.isHeaderAware == enabled) return
            adapter.isHeaderAware = enabled
            adapter.notifyDataSetChanged()
        }
    }
}
