package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * Paging of a UniversalAdapter list by [hasMore], where the next page starts loading
 * [getPrefetchCount] items before the end, and the end row is the view from [getLoadMoreView].
 */
abstract class RecyclerLoadMoreListener : UniversalAdapter.LoadMoreCallback {

    /** How many items before the end the next page starts loading. */
    open fun getPrefetchCount(): Int = LoadMoreCallback.DEFAULT_LOAD_MORE_THRESHOLD

    abstract fun getLoadMoreView(context: Context): BaseLoadMoreView

    abstract fun hasMore(): Boolean

    override fun canLoadMore(): Boolean = hasMore()

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider = ViewHolderProvider(getLoadMoreView(ctx))

    override fun getLoadMoreThreshold(): Int = getPrefetchCount()
}
