/*
 * Renders VerticalListData rows with the holder used for horizontal list rows. createViewHolder
 * builds a HorizontalListViewHolder over the row's renderers. bindView lets the base renderer bind
 * it first and then makes its inner list vertical.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.VerticalListData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/** Renders [VerticalListData] rows: the row's items, drawn by [renderers], stacked in a vertical list. */
@Suppress("UNCHECKED_CAST")
open class VerticalListVR(renderers: List<*>) : ItemViewRenderer<HorizontalListViewHolder, VerticalListData>(
    renderers as List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    null,
    null,
    null,
    false,
    VerticalListData::class.java
) {
    override fun createViewHolder(
        itemView: View,
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        hostListener: HorizontalListViewHolder.HostListener?
    ): HorizontalListViewHolder = HorizontalListViewHolder(itemView, list, hostListener)

    override fun bindView(item: VerticalListData, holder: HorizontalListViewHolder?) {
        super.bindView(item, holder)
        // A null holder, or one without an inner list, stays as the base bind left it.
        val recyclerView = holder?.recyclerView ?: return
        // This runs after super.bindView, so the vertical layout is the one left in place. A new
        // layout manager is made on every bind.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }
}
