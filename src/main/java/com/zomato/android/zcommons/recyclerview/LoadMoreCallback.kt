package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * Paging of a UniversalAdapter list: the subclass says whether more can load, loads the next page
 * in onLoadMore, and gives the row shown at the end of the list while a page loads.
 */
abstract class LoadMoreCallback : UniversalAdapter.LoadMoreCallback {

    /** The row shown below the last item while the next page loads. */
    abstract fun getLoadMoreRenderer(context: Context): ViewHolderProvider

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider = getLoadMoreRenderer(ctx)

    override fun getLoadMoreThreshold(): Int = DEFAULT_LOAD_MORE_THRESHOLD

    companion object {
        /** The next page starts loading when an item this close to the end is bound. */
        const val DEFAULT_LOAD_MORE_THRESHOLD = 3
    }
}
