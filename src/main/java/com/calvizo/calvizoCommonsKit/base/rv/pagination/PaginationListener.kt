package com.calvizo.calvizoCommonsKit.base.rv.pagination

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationListener as PageSource

/**
 * Adapts a screen's [PageSource] to the adapter's load-more callback: the next page is asked for
 * when the list nears its end and the screen says more pages exist, with a progress row at the
 * bottom while it loads.
 */
class PaginationListener(private val source: PageSource) : UniversalAdapter.LoadMoreCallback {

    override fun getLoadMoreThreshold(): Int = LOAD_MORE_THRESHOLD

    override fun createLoadMoreView(ctx: Context): ViewHolderProvider {
        val container = FrameLayout(ctx).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(
            ProgressBar(ctx),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return ViewHolderProvider(container)
    }

    override fun onLoadMore(loadingType: Any?) = source.loadMore()

    override fun canLoadMore(): Boolean = source.getHasMore()

    companion object {
        /** Items from the end at which the next page is requested. */
        const val LOAD_MORE_THRESHOLD = 5
    }
}
