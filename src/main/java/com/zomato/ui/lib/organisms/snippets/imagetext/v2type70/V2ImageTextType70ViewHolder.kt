package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Holds a v2 type 70 image-text snippet row (image, title and subtitle) in a list. */
class V2ImageTextType70ViewHolder(
    private val rowView: ImageTextRowView,
    var interaction: Interaction? = null
) : RecyclerView.ViewHolder(rowView) {

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onV2ImageTextType70Clicked(data: V2ImageTextSnippetType70Data?)
    }

    var data: V2ImageTextSnippetType70Data? = null
        private set

    init {
        rowView.setOnClickListener { interaction?.onV2ImageTextType70Clicked(data) }
    }

    fun bind(data: V2ImageTextSnippetType70Data?) {
        this.data = data
        rowView.bindRow(data?.imageData, data?.titleData, data?.subtitleData)
    }
}
