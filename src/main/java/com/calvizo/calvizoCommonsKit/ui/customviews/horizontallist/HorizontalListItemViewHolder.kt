/*
 * Supplies a horizontal-list view holder whose nested list is driven by a HeaderAwareAdapter
 * rather than the adapter HorizontalListViewHolder would build on its own.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontallist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.HeaderAwareAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

class HorizontalListItemViewHolder(
    itemView: View,
    list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    hostListener: HorizontalListViewHolder.HostListener?
) : HorizontalListViewHolder(itemView, list, hostListener) {
    /**
     * Hands the renderer list it receives to a new HeaderAwareAdapter, returned as a
     * UniversalAdapter, so each call yields its own adapter instance.
     */
    override fun createAdapter(list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>): UniversalAdapter =
        HeaderAwareAdapter(list)
}
