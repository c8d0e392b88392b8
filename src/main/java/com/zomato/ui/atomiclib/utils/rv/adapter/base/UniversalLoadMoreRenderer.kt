package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the load-more row a paged list keeps at its end while the next page loads or has
 * failed; the row's view comes from the adapter's [listener].
 */
class UniversalLoadMoreRenderer(
    private val listener: UniversalAdapter.LoadMoreCallback
) : UniversalViewRenderer<UniversalLoadMoreRenderer.LoadMoreRendererData, ViewHolderProvider>(
    LoadMoreRendererData::class.java
) {

    /**
     * The load-more row: the request [state], the [payload] the load was asked with (handed back to
     * a retry), and the error message tracked when the load failed.
     */
    class LoadMoreRendererData(
        var state: UniversalAdapter.LoadMoreRequestState?,
        var payload: Any? = null
    ) : UniversalRvData {
        var trackingErrorMessage: String? = null
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolderProvider =
        listener.createLoadMoreView(parent.context)

    /** Tells the row's holder its state, and shows it in the view when the view can show data. */
    @Suppress("UNCHECKED_CAST")
    override fun bindView(item: LoadMoreRendererData, holder: ViewHolderProvider?) {
        super.bindView(item, holder)
        holder ?: return
        holder.isLoadMoreShowing()
        when (item.state) {
            UniversalAdapter.LoadMoreRequestState.ERROR -> holder.setLoadMoreState(item.trackingErrorMessage, null)
            UniversalAdapter.LoadMoreRequestState.STARTED -> holder.setLoadMoreErrorState(null)
            else -> Unit
        }
        (holder.itemView as? DataBindable<LoadMoreRendererData>)?.setData(item)
    }
}
