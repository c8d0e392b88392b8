package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView

/** Holds one [TagLayoutItemDataType3] of the type 3 tag layout; a tap on it goes to [interaction]. */
class TagType3ViewHolder(
    private val tagView: ZTextView,
    var interaction: TagType3Listener? = null
) : RecyclerView.ViewHolder(tagView) {

    /** Told when the action of a tag is clicked. */
    interface TagType3Listener {
        fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?)
    }

    private var data: TagLayoutItemDataType3? = null

    init {
        tagView.setOnClickListener { interaction?.onTagLayoutType3ActionClicked(data) }
    }

    fun bind(data: TagLayoutItemDataType3?) {
        this.data = data
    }
}
