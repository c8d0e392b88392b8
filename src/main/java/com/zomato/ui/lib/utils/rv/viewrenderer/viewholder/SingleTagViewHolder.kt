package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractions

/**
 * A list row showing one tag. A tap on a tag that has a click action goes to [interaction].
 */
class SingleTagViewHolder(
    private val tagView: ZTag,
    val interaction: SnippetInteractions?
) : RecyclerView.ViewHolder(tagView) {

    /** Shows [data]; taps send [clickAction] to the interaction, or do nothing without one. */
    fun bind(data: TagData?, clickAction: ActionItemData?) {
        tagView.setTagData(data)
        if (clickAction == null) {
            tagView.setOnClickListener(null)
            tagView.isClickable = false
        } else {
            tagView.setOnClickListener { interaction?.onSingleTagItemClicked(clickAction) }
        }
    }
}
