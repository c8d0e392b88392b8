package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Holds a [ZV2ImageTextSnippetType27View] in a list. */
class V2ImageTextType27ViewHolder(val snippetView: ZV2ImageTextSnippetType27View) : RecyclerView.ViewHolder(snippetView) {

    /** Told when the snippet is clicked, with its click action and data. */
    interface Interaction {
        fun handleZV2ImageTextSnippetType27ViewClick(actionItemData: ActionItemData?, data: ZV2ImageTextSnippetDataType27?)
    }

    fun bind(data: ZV2ImageTextSnippetDataType27?) {
        snippetView.setData(data)
    }
}
