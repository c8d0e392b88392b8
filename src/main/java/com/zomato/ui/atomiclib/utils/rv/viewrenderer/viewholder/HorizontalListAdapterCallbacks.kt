/*
 * Implements UniversalAdapter.LoadMoreCallback for one HorizontalListViewHolder; the holder's
 * horizontalData is the only holder state its overrides touch, and the host argument is not kept.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

// Every callback reads the holder's data and then fails with a NullPointerException.
class HorizontalListAdapterCallbacks(host: HorizontalListViewHolder.HorizontalListHost,
                                     private val holder: HorizontalListViewHolder): UniversalAdapter.LoadMoreCallback {
    /**
     * The item argument is not read.
     */
    override fun onLoadMore(item: Any?) {
        holder.horizontalData
        throw NullPointerException()
    }

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider {
        holder.horizontalData
        throw NullPointerException()
    }

    override fun getLoadMoreThreshold(): Int {
        holder.horizontalData
        throw NullPointerException()
    }

    override fun canLoadMore(): Boolean {
        holder.horizontalData
        throw NullPointerException()
    }
}
