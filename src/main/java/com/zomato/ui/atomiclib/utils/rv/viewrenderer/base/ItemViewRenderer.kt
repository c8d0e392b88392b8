package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * Renders a horizontal list row ([HorizontalRvData]): inflates the row layout, lets the subclass
 * build its [HorizontalListViewHolder] over it with the child renderers [list], and binds each row
 * into that holder. [listener], [config] and [isHorizontal] are kept as the host gave them.
 */
abstract class ItemViewRenderer<VH : HorizontalListViewHolder, T : HorizontalRvData>(
    val list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    val listener: Listener? = null,
    val config: Config? = null,
    val hostListener: HorizontalListViewHolder.HostListener? = null,
    val isHorizontal: Boolean? = null,
    clazz: Class<out T>
) : UniversalViewRenderer<T, VH>(clazz) {

    /** Told about the rows of this renderer. */
    interface Listener

    /** Settings of the rows of this renderer. */
    interface Config

    /** The holder over the inflated row [itemView]. */
    abstract fun createViewHolder(
        itemView: View,
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        hostListener: HorizontalListViewHolder.HostListener?
    ): VH

    override fun createViewHolder(parent: ViewGroup): VH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.atomiclib_layout_horizontal_list, parent, false)
        return createViewHolder(itemView, list, hostListener)
    }

    override fun bindView(item: T, holder: VH?) {
        super.bindView(item, holder)
        holder?.bindData(item)
    }
}
