package com.zomato.android.zcommons.recyclerview

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * Paging of a UniversalAdapter list by [hasMore]: more pages load while it is true, through
 * onLoadMore, with the row from [getLoadMoreRenderer] at the end of the list.
 */
abstract class BaseLoadMoreProvider : UniversalAdapter.LoadMoreCallback {

    abstract fun getLoadMoreRenderer(context: Context): ViewHolderProvider

    abstract fun hasMore(): Boolean

    override fun canLoadMore(): Boolean = hasMore()

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider = getLoadMoreRenderer(ctx)

    override fun getLoadMoreThreshold(): Int = LoadMoreCallback.DEFAULT_LOAD_MORE_THRESHOLD
}
