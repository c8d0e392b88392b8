/*
 * Binds a sub-order header's title and subtitle into a plain view holder, and marks the row
 * selected while its data is expanded. A tap reports the item, its position and its current
 * expanded flag. A partial rebind whose payloads hold a Boolean stores that value as the new
 * expanded flag and selection; any other payload falls back to the base rebind.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderHeader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/**
 * Renders a sub-order header of the checkout cart. A tap reports the row with its current state;
 * the page answers with a Boolean payload, the row's new state.
 */
class ZDineMenuSubOrderHeaderVR(private val interaction: Interaction?) :
    UniversalViewRenderer<ZDineMenuSubOrderHeaderData, PlainSnippetViewHolder>(ZDineMenuSubOrderHeaderData::class.java) {

    interface Interaction {
        fun onSubOrderHeaderClicked(data: ZDineMenuSubOrderHeaderData, position: Int, shouldAddTip: Boolean)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: ZDineMenuSubOrderHeaderData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // The position is read when the tap happens, not at bind time, and taps are dropped while
        // the row has no adapter position.
        holder.bind(title = item.title, subtitle = item.subtitle, onClick = {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                interaction?.onSubOrderHeaderClicked(item, position, item.isExpanded)
            }
        })
        holder.itemView.isSelected = item.isExpanded
    }

    override fun rebindView(item: ZDineMenuSubOrderHeaderData, holder: PlainSnippetViewHolder?, payloads: List<Any>) {
        // When there are several Boolean payloads the last one wins, so payloads [true, false]
        // leave the row collapsed.
        val state = payloads.lastOrNull { it is Boolean } as? Boolean
        if (state == null) {
            super.rebindView(item, holder, payloads)
            return
        }
        // The state is written into the item as well, so a later full bind and the next tap both
        // see the new value.
        item.isExpanded = state
        holder?.itemView?.isSelected = state
    }
}
