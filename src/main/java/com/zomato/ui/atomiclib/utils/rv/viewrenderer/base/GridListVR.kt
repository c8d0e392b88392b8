/*
 * Uses ItemViewRenderer's inflate-and-bind path with no listener, config or host listener and
 * isHorizontal false, building a HorizontalListViewHolder over the inflated row. After the base
 * bind, bindView replaces the inner list's layout manager with a vertical grid sized by the row's
 * spanCount.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.GridListData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/** Renders [GridListData] rows: the row's items, drawn by [renderers], in a grid of its span count. */
@Suppress("UNCHECKED_CAST")
open class GridListVR(renderers: List<*>) : ItemViewRenderer<HorizontalListViewHolder, GridListData>(
    renderers as List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    null,
    null,
    null,
    false,
    GridListData::class.java
) {
    override fun createViewHolder(
        itemView: View,
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        hostListener: HorizontalListViewHolder.HostListener?
    ): HorizontalListViewHolder = HorizontalListViewHolder(itemView, list, hostListener)

    override fun bindView(item: GridListData, holder: HorizontalListViewHolder?) {
        super.bindView(item, holder)
        val recyclerView = holder?.recyclerView ?: return
        // A span count under 1 becomes 1, so spanCount 0 gives a one-column grid. A new manager is
        // set on every bind, so a recycled holder takes the new row's column count.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, item.spanCount.coerceAtLeast(1), RecyclerView.VERTICAL, false)
    }
}
