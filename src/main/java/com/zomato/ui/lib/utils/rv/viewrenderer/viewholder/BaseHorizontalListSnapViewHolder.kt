package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

/**
 * Holds a snapping horizontal rail: a [recyclerView] whose items are drawn by the child renderers
 * [renderers]. Binding a [BaseHorizontalSnapRvData] shows its items, attaches its snap helper
 * once and restores where the rail was scrolled to. When a [loadMoreProvider] is given and it
 * says the rail can load more, reaching the end of the rail shows its loader card and asks it
 * for the next page (once per request; the request ends when the rail is bound again).
 */
open class BaseHorizontalListSnapViewHolder(
    val recyclerView: RecyclerView,
    renderers: List<*>,
    private val loadMoreProvider: HorizontalLoadMoreProvider? = null
) : RecyclerView.ViewHolder(recyclerView) {

    /** Pages a rail whose data carries a load-more config. */
    interface HorizontalLoadMoreProvider {

        /** The holder of the card shown at the end of the rail while the next page loads. */
        fun getLoaderViewHolder(context: Context): RecyclerView.ViewHolder

        fun canLoadMore(data: BaseHorizontalSnapRvData?): Boolean

        /** Fetches the next page of [data]; the host appends it and rebinds the rail. */
        fun loadMore(data: BaseHorizontalSnapRvData?)

        /** The page asked for has arrived (the rail was bound again). */
        fun onLoadMoreFinished()
    }

    /** The loader row at the end of a rail that is loading its next page. */
    class HorizontalLoaderData : UniversalRvData

    private inner class LoaderRenderer(private val provider: HorizontalLoadMoreProvider) :
        UniversalViewRenderer<HorizontalLoaderData, RecyclerView.ViewHolder>(HorizontalLoaderData::class.java) {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            provider.getLoaderViewHolder(parent.context)
    }

    val adapter: UniversalAdapter = UniversalAdapter(
        loadMoreProvider?.let { renderers + LoaderRenderer(it) } ?: renderers
    )

    /** The rail's layout manager (null before the first bind). */
    val layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager

    /** Runs the rail's delayed work (such as a repeated scroll) on the main thread. */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The rail bound last. */
    var data: BaseHorizontalSnapRvData? = null
        private set

    private var isLoadingMore = false

    init {
        if (recyclerView.layoutParams == null) {
            recyclerView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                saveScrollPosition()
                if (dx > 0) checkLoadMore()
            }
        })
    }

    /** Shows [item]: its items, layout, snap helper and last scroll position. */
    open fun bind(item: BaseHorizontalSnapRvData) {
        val wasLoading = isLoadingMore && data === item
        data = item
        recyclerView.layoutManager = if (item.shouldUseStaggeredGridLayoutManager) {
            StaggeredGridLayoutManager(item.totalStaggeredGridLayoutManagerSpan.coerceAtLeast(1), StaggeredGridLayoutManager.HORIZONTAL)
        } else {
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // A snap helper throws when the list already has a fling listener (a recycled holder
        // keeps the one of its first rail), so one is attached only to a list that has none.
        if (recyclerView.onFlingListener == null) {
            item.snapHelperObject.attachToRecyclerView(recyclerView)
        }
        isLoadingMore = false
        adapter.updateItems(item.horizontalListItems.orEmpty())
        if (wasLoading) loadMoreProvider?.onLoadMoreFinished()
        restoreScrollPosition(item)
    }

    /**
     * Scrolls back to where the rail was left, then to the position the data asks for; a reset
     * starts the rail from its first item.
     */
    private fun restoreScrollPosition(item: BaseHorizontalSnapRvData) {
        val scrollData = item.scrollData
        val layoutManager = recyclerView.layoutManager ?: return
        if (scrollData.shouldResetScroll) {
            scrollData.shouldResetScroll = false
            scrollData.scrollState = null
            layoutManager.scrollToPosition(0)
            return
        }
        scrollData.scrollState?.let { layoutManager.onRestoreInstanceState(it) }
        val target = scrollData.scrollToPos
        if (target != null && target >= 0 && target < adapter.itemCount) {
            layoutManager.scrollToPosition(target)
        }
    }

    private fun saveScrollPosition() {
        data?.scrollData?.scrollState = recyclerView.layoutManager?.onSaveInstanceState()
    }

    /** Asks for the next page once the last item of the rail comes into view. */
    private fun checkLoadMore() {
        val provider = loadMoreProvider ?: return
        val item = data ?: return
        if (isLoadingMore || !provider.canLoadMore(item)) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() < adapter.itemCount - 1) return
        isLoadingMore = true
        recyclerView.post { adapter.addItem(HorizontalLoaderData()) }
        provider.loadMore(item)
    }
}
