/*
 * Connects horizontal-list rows to the universal renderer setup and routes view-holder creation to
 * HorizontalListItemViewHolder, so nested lists get the header-aware adapter. Every constructor
 * argument goes unchanged to ItemViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontallist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ItemViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * Only list is required. The listener, config, host listener and orientation flag default to null,
 * and clazz defaults to HorizontalRvData but may name a subclass of it.
 */
class HorizontalListRenderer(
    list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    listener: ItemViewRenderer.Listener? = null,
    config: ItemViewRenderer.Config? = null,
    hostListener: HorizontalListViewHolder.HostListener? = null,
    isHorizontal: Boolean? = null,
    clazz: Class<out HorizontalRvData> = HorizontalRvData::class.java,
) : ItemViewRenderer<HorizontalListViewHolder, HorizontalRvData>(
    list,
    listener,
    config,
    hostListener,
    isHorizontal, clazz
) {
    /**
     * Passes the view, renderer list and host listener straight through, returning the
     * header-aware holder under its base HorizontalListViewHolder type.
     */
    override fun createViewHolder(
        itemView: View,
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        hostListener: HorizontalListViewHolder.HostListener?
    ): HorizontalListViewHolder {
        return HorizontalListItemViewHolder(itemView, list, hostListener)
    }
}
