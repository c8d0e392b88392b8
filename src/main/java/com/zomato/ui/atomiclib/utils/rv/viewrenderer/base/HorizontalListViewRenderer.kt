package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * Renders [HorizontalRvData] rows as a horizontally scrolling list in a [HorizontalListViewHolder];
 * the row's items are drawn by [renderers]. [listener] is kept as the host gave it.
 */
@Suppress("UNCHECKED_CAST")
open class HorizontalListViewRenderer @JvmOverloads constructor(
    renderers: List<*>,
    listener: ItemViewRenderer.Listener? = null,
    hostListener: HorizontalListViewHolder.HostListener? = null
) : ItemViewRenderer<HorizontalListViewHolder, HorizontalRvData>(
    renderers as List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    listener,
    null,
    hostListener,
    true,
    HorizontalRvData::class.java
) {
    override fun createViewHolder(
        itemView: View,
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        hostListener: HorizontalListViewHolder.HostListener?
    ): HorizontalListViewHolder = HorizontalListViewHolder(itemView, list, hostListener)
}

/** The horizontal list renderer under the short name some screens use. */
typealias HorizontalRvVR = HorizontalListViewRenderer

/** The horizontal list renderer under the name the edition pages use. */
typealias HorizontalListVR = HorizontalListViewRenderer
