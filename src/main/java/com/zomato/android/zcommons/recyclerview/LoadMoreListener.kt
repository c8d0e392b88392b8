package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * Paging of a UniversalAdapter list by [hasMoreData]: more pages load while it is true, through
 * onLoadMore, with the row from [createLoadMoreRenderer] at the end of the list.
 */
abstract class LoadMoreListener : UniversalAdapter.LoadMoreCallback {

    abstract fun createLoadMoreRenderer(context: Context): ViewHolderProvider

    abstract fun hasMoreData(): Boolean

    override fun canLoadMore(): Boolean = hasMoreData()

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider = createLoadMoreRenderer(ctx)

    override fun getLoadMoreThreshold(): Int = LoadMoreCallback.DEFAULT_LOAD_MORE_THRESHOLD
}
