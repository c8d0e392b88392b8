package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zcommons.recyclerview.LoadMoreInteraction
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorData
import com.zomato.ui.atomiclib.utils.rv.data.NoTouchTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewBinderPair
import com.zomato.ui.lib.organisms.snippets.footer.ZFooterSnippetType1

/**
 * Adapter adding load-more, footer and impression tracking support on top of BaseAdapter.
 */
open class UniversalAdapter(
    viewRenderers: List<*>
) : BaseAdapter<UniversalRvData>(viewRenderers) {

    enum class LoadMoreRequestState {
        STARTED, ERROR, FINISHED
    }

    var loadMoreListener: LoadMoreCallback? = null
        private set
    private var footerListener: FooterCallback? = null
    var loadMoreState: LoadMoreRequestState? = null
    /**
     * One pool of row views shared by the nested horizontal lists of this adapter's rows, so that
     * rails of the same snippet type reuse each other's item views; null leaves each list its own.
     */
    var sharedViewPool: RecyclerView.RecycledViewPool? = null

    /** The rows the list shows now, in order. */
    val renderedItems: List<UniversalRvData>
        get() = items

    /** The rows the list shows now, in order (the same list as [renderedItems]); spacing rules read neighbours from it. */
    val menuTracker: List<UniversalRvData>
        get() = items
    /**
     * Bound on the main looper, so posted work runs after the current bind returns.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /** Hears the changes that [updateItems] with animation makes to the list, e.g. to follow new rows. */
    interface AdapterCallback {
        /** [count] rows were inserted at [position]. */
        fun onItemsInserted(position: Int, count: Int) {}

        /** [count] rows were removed at [position]. */
        fun onItemsRemoved(position: Int, count: Int) {}

        /** The list has been replaced and now holds [itemCount] rows. */
        fun onItemsUpdated(itemCount: Int) {}
    }

    /** Told about the list changes of [updateItems]. */
    var callback: AdapterCallback? = null

    /**
     * Replaces the items with [list]. With [animate], only the rows that differ are notified
     * (compared with the adapter's differ when it has one, else by identity and equality), so
     * new rows slide in and [callback] hears the inserts and removals; otherwise the whole list
     * is rebound.
     */
    fun updateItems(list: List<UniversalRvData>?, animate: Boolean) {
        val newItems = list.orEmpty()
        if (!animate) {
            updateItems(newItems)
            callback?.onItemsUpdated(itemCount)
            return
        }
        val oldItems = ArrayList(items)
        val custom = differ
        val diffResult = if (custom != null) {
            custom.setItems(oldItems, newItems)
            DiffUtil.calculateDiff(custom)
        } else {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newItems.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition] === newItems[newItemPosition]
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition] == newItems[newItemPosition]
            })
        }
        items.clear()
        items.addAll(newItems)
        val adapterUpdates = AdapterListUpdateCallback(this)
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                adapterUpdates.onInserted(position, count)
                callback?.onItemsInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                adapterUpdates.onRemoved(position, count)
                callback?.onItemsRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) = adapterUpdates.onMoved(fromPosition, toPosition)

            override fun onChanged(position: Int, count: Int, payload: Any?) = adapterUpdates.onChanged(position, count, payload)
        })
        callback?.onItemsUpdated(itemCount)
    }

    /** Shows [list] in place of the current items (diffed when the adapter has a differ); null shows none. */
    fun submitList(list: List<UniversalRvData>?) = setItems(list.orEmpty(), false)

    /**
     * Shows the rows of [list] (entries that are not rows are skipped) in place of the current
     * items, as [setItems] does; with [shouldIgnoreNullList] an empty list leaves the items as they are.
     */
    fun setData(list: List<*>, shouldIgnoreNullList: Boolean) =
        setItems(list.filterIsInstance<UniversalRvData>(), shouldIgnoreNullList)

    /** Same as [submitList]: shows [list] in place of the current items. */
    fun submitItems(list: List<UniversalRvData>?) = submitList(list)

    @Suppress("UNCHECKED_CAST")
    fun setFooterListener(footerListener: FooterCallback) {
        this.footerListener = footerListener
        // This goes through registerRenderer, which throws for a type that is already registered,
        // so repeated calls can throw.
        registerRenderer(UniversalFooterViewRenderer(footerListener) as UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>)
    }

    @Suppress("UNCHECKED_CAST")
    fun setLoadMoreListener(listener: LoadMoreCallback) {
        loadMoreListener = listener
        registerRenderer(UniversalLoadMoreRenderer(listener) as UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>)
    }

    /** Pages the list through [provider]; the same as [setLoadMoreListener]. */
    fun setLoadMoreProvider(provider: LoadMoreCallback) = setLoadMoreListener(provider)

    /**
     * Pages the list through [interaction]: more pages load while it has more, its loader row ends
     * the list, and a load (the next page, or the retry of a failed one) goes to its onRetryClicked
     * with the row's payload.
     */
    fun setLoadMoreInteraction(interaction: LoadMoreInteraction) = setLoadMoreListener(object : LoadMoreCallback {
        override fun getLoadMoreThreshold(): Int =
            com.zomato.android.zcommons.recyclerview.LoadMoreCallback.DEFAULT_LOAD_MORE_THRESHOLD

        override fun createLoadMoreView(ctx: Context): ViewHolderProvider = interaction.getLoaderRenderer(ctx)

        override fun onLoadMore(loadingType: Any?) = interaction.onRetryClicked(loadingType)

        override fun canLoadMore(): Boolean = interaction.hasMore()
    })

    /**
     * The footer of a list known by its data only: it is drawn in the design system's footer
     * snippet ([ZFooterSnippetType1]), full width.
     */
    fun setFooterDataProvider(provider: FooterDataProvider) = setFooterListener(object : FooterCallback {
        override fun isFooterEnabled(): Boolean = provider.shouldShowFooter()

        override fun getFooterData(): UniversalFooterViewRenderer.FooterData = provider.getFooterData()

        override fun createFooterView(context: Context): BindableView<UniversalFooterViewRenderer.FooterData> {
            val footer = ZFooterSnippetType1(context)
            footer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ViewBinderPair(footer, footer)
        }
    })

    /** The same as [setFooterDataProvider]. */
    fun setFooterInteraction(interaction: FooterDataProvider) = setFooterDataProvider(interaction)

    /** A footer given by its data: whether it shows now (e.g. once no pages are left) and what it shows. */
    interface FooterDataProvider {
        fun shouldShowFooter(): Boolean

        fun getFooterData(): UniversalFooterViewRenderer.FooterData
    }

    /** Gives the footer row of the list: whether it shows, its data and its view. */
    interface FooterCallback {

        /** Whether the list shows the footer row after its items. */
        fun isFooterEnabled(): Boolean

        /** The data the footer row shows. */
        fun getFooterData(): UniversalFooterViewRenderer.FooterData

        fun createFooterView(context: Context): BindableView<UniversalFooterViewRenderer.FooterData>?
    }

    interface LoadMoreCallback {

        fun getLoadMoreThreshold(): Int

        fun createLoadMoreView(ctx: Context): ViewHolderProvider

        fun onLoadMore(loadingType: Any?)

        fun canLoadMore(): Boolean

        /** A tap on a failed load-more row: asks for the next page again. */
        fun onLoadMoreCompleted() = onLoadMore(null)
    }

    /**
     * The load-more row is only ever looked for in the last position.
     */
    val isLoadMoreShowing: Boolean
        get() {
            val size = itemCount
            return if (size <= 0) {
                false
            } else getItemOrNull(size - 1) is UniversalLoadMoreRenderer.LoadMoreRendererData
        }

    /** How many rows of data the list holds: its rows less the trailing load-more and footer rows. */
    fun getDataCount(): Int =
        items.count { it !is UniversalLoadMoreRenderer.LoadMoreRendererData && it !is UniversalFooterViewRenderer.FooterData }

    /** Same as [setLoadMoreState]. */
    fun updateLoadMoreState(
        requestState: LoadMoreRequestState,
        loadingType: Any? = null,
        error: String? = null
    ) = setLoadMoreState(requestState, loadingType, error)

    /** Same as [setLoadMoreState]. */
    fun updateLoadMore(requestState: LoadMoreRequestState, loadingType: Any? = null) = setLoadMoreState(requestState, loadingType)

    /** Shows the load-more row in [state] (none: leaves the list as it is). */
    fun updateLoadMoreRequestState(state: LoadMoreRequestState?) {
        state?.let { setLoadMoreState(it) }
    }

    fun setLoadMoreState(
        requestState: LoadMoreRequestState,
        loadingType: Any? = null,
        error: String? = null
    ) {
        // Without a load-more listener, the state is not recorded and the list is left untouched.
        if (loadMoreListener == null) {
            return
        }
        loadMoreState = requestState
        when (requestState) {
            LoadMoreRequestState.STARTED, LoadMoreRequestState.ERROR -> {
                if (loadMoreListener == null
                    || requestState == LoadMoreRequestState.FINISHED
                ) {
                    return
                }
                // An existing trailing load-more row is reused and mutated in place, rather than
                // having a second row appended.
                if (this.isLoadMoreShowing) {
                    val index = itemCount - 1
                    val data = getItem(index) as UniversalLoadMoreRenderer.LoadMoreRendererData

                    data.state = requestState
                    data.payload = loadingType
                    data.trackingErrorMessage = error
                    notifyItemChanged(index)
                } else {
                    UniversalRvAdapter.addItem(
                        this,
                        UniversalLoadMoreRenderer.LoadMoreRendererData(requestState, loadingType)
                    )
                }
            }
            // FINISHED drops the trailing load-more row if there is one.
            LoadMoreRequestState.FINISHED -> {
                if (loadMoreListener != null) {
                    if (this.isLoadMoreShowing) {
                        removeItem(itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the item together with the adjacent separators it asks for. Example: with the item
     * at 5 and separators at 4 and 6, both included, the range is start 4, count 3.
     */
    fun updateItemSeparator(itemSeparatorPair: ItemSeparatorData<out UniversalRvData?>) {
        val itemPosition = items.indexOf(itemSeparatorPair.item)
        var startingPos = itemPosition
        var offset = 1
        if (itemSeparatorPair.includeTopSeparator && getItemOrNull(startingPos - 1) is SnippetConfigSeparatorType) {
            startingPos--
            offset++
        }
        if (itemSeparatorPair.includeBottomSeparator
            && getItemOrNull(startingPos + offset) is SnippetConfigSeparatorType
        ) {
            offset++
        }
        refreshItemRange(startingPos, offset)
    }

    /**
     * Tracks the impression once, unless impression tracking is disabled for this data.
     * Override and call super to keep this behaviour.
     *
     * @param trackingData
     */
    open fun trackImpression(trackingData: TrackingDataProvider) {
        // The item is marked tracked before it is sent, so it is reported at most once. Items with
        // tracking disabled are never marked.
        if (!trackingData.isTracked && !trackingData.disableImpressionTracking()) {
            trackingData.isTracked = true
            AppUtils.crashLogger?.getAnalyticsTracker()?.track(trackingData)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Work for this position is posted to the main looper rather than run inside the bind.
        handler.post {
            loadMoreListener?.let { if (loadMoreState != LoadMoreRequestState.STARTED && loadMoreState != LoadMoreRequestState.ERROR && it.canLoadMore() && position >= itemCount - 1 - it.getLoadMoreThreshold()) it.onLoadMore((getItemOrNull(itemCount - 1) as? UniversalLoadMoreRenderer.LoadMoreRendererData)?.payload) }
            showFooterIfDue(position)
        }
    }

    /**
     * Once the last row is bound and no more pages can load, the footer row (when the footer
     * listener enables it) is appended after the items, at most once.
     */
    private fun showFooterIfDue(position: Int) {
        val footer = footerListener ?: return
        val lastIndex = itemCount - 1
        if (lastIndex < 0 || position < lastIndex) return
        val lastItem = getItemOrNull(lastIndex)
        if (lastItem is UniversalFooterViewRenderer.FooterData || lastItem is UniversalLoadMoreRenderer.LoadMoreRendererData) return
        if (loadMoreListener?.canLoadMore() == true || !footer.isFooterEnabled()) return
        addItem(footer.getFooterData())
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The holder may no longer map to an entry in items, so any position outside 0 until
        // items.size stops here, as does the blank placeholder of an unregistered type.
        if (holder.adapterPosition.equals(RecyclerView.NO_POSITION) ||
            holder.itemViewType.equals(Int.MIN_VALUE) ||
            holder.adapterPosition < 0 || holder.adapterPosition >= items.size
        ) return

        val renderer =
            getRendererForData(items.get(holder.adapterPosition))
        // The renderer's tracking data is preferred. Otherwise the item itself is used if it is a
        // TrackingDataProvider, and failing both, nothing is tracked.
        val trackingData: TrackingDataProvider = renderer.getTrackingDataProvider(items.get(holder.adapterPosition))
            ?: items.get(holder.adapterPosition)
                    as? TrackingDataProvider ?: return

        this.trackImpression(trackingData)
        var clickView: View? = holder.itemView
        // NoTouchTrackingData gets no touch listener. Otherwise the renderer's click view, or else
        // the whole item view, gets a ClickTrackingTouchListener, which replaces any touch listener
        // already set on it.
        if (trackingData !is NoTouchTrackingData) {
            val data = items.get(holder.adapterPosition)
            val publishableActionView: View? =
                getRendererForData(data).getClickView(holder.itemView)
            if (publishableActionView != null) {
                clickView = publishableActionView
            }
            if (clickView != null) {
                clickView.setOnTouchListener(ClickTrackingTouchListener(trackingData))
            }
        }
    }

    open fun getPositionOffset(): Int {
        return 0
    }
}
