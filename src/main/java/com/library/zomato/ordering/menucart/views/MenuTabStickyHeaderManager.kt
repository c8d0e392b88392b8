package com.library.zomato.ordering.menucart.views

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Pins the section header of the menu tab list: while a [MenuHeaderData] row has scrolled past the
 * top, a copy of it, bound by the list's own adapter, is shown in [container]; the next header row
 * pushes it up as it arrives. Clearing [stickyHeaderView] / [stickyHeaderData] (or [stickyHeader] /
 * [stickyHeaderPosition]) makes the next draw bind the header again.
 */
class MenuTabStickyHeaderManager(private val container: ViewGroup) : RecyclerView.ItemDecoration() {

    /** The holder whose view is pinned; reused while the header rows share its view type. */
    var stickyHeader: RecyclerView.ViewHolder? = null

    /** Adapter position of the pinned header; null when none is pinned. */
    var stickyHeaderPosition: Int? = null

    /** The view shown in the container. */
    var stickyHeaderView: View? = null

    /** The row data the pinned view is bound to. */
    var stickyHeaderData: UniversalRvData? = null

    private var attachedRecyclerView: RecyclerView? = null

    /** Whether the section header is pinned at all; while off, the container stays hidden. */
    var stickyEnabled: Boolean = true
        private set

    /** Turns pinning of the section header on or off (the list redraws at once). */
    fun setSticky(sticky: Boolean) {
        stickyEnabled = sticky
        if (!sticky) container.visibility = View.GONE
        attachedRecyclerView?.invalidateItemDecorations()
    }

    /** Starts pinning the headers of [recyclerView] (moving over from a list attached earlier). */
    fun attachTo(recyclerView: RecyclerView) {
        attachedRecyclerView?.removeItemDecoration(this)
        attachedRecyclerView = recyclerView
        recyclerView.addItemDecoration(this)
        recyclerView.invalidateItemDecorations()
    }

    private fun isHeader(item: UniversalRvData?): Boolean = item is MenuHeaderData

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (!stickyEnabled) return
        val adapter = parent.adapter as? UniversalAdapter ?: return
        val first = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(first)
        if (firstPosition == RecyclerView.NO_POSITION) return

        var headerPosition = -1
        for (position in firstPosition downTo 0) {
            if (isHeader(adapter.getItem(position))) {
                headerPosition = position
                break
            }
        }
        // No header above the top row, or the header row itself still fully shown at the top.
        if (headerPosition < 0 || (headerPosition == firstPosition && first.top >= 0)) {
            container.visibility = View.GONE
            return
        }
        val data = adapter.getItem(headerPosition)
        if (stickyHeaderView == null || headerPosition != stickyHeaderPosition || data !== stickyHeaderData) {
            bindHeader(adapter, headerPosition, data)
        }
        container.visibility = View.VISIBLE

        // The next header row pushes the pinned one up as it reaches it.
        val headerHeight = container.height
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && isHeader(adapter.getItem(position))) {
                if (child.top < headerHeight) offset = child.top - headerHeight
                break
            }
        }
        stickyHeaderView?.translationY = offset.toFloat()
    }

    private fun bindHeader(adapter: UniversalAdapter, position: Int, data: UniversalRvData?) {
        val viewType = adapter.getItemViewType(position)
        val holder = stickyHeader?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(container, viewType)
        adapter.bindViewHolder(holder, position)
        if (holder.itemView !== stickyHeaderView || holder.itemView.parent !== container) {
            (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
            container.removeAllViews()
            container.addView(holder.itemView)
        }
        stickyHeader = holder
        stickyHeaderView = holder.itemView
        stickyHeaderData = data
        stickyHeaderPosition = position
    }
}
