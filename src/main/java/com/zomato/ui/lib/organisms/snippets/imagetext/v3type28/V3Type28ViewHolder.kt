package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import androidx.recyclerview.widget.RecyclerView

/** Holds a [V3Type28SnippetView] in a list. */
class V3Type28ViewHolder(val snippetView: V3Type28SnippetView) : RecyclerView.ViewHolder(snippetView) {

    /** The snippet's listener, under the name the restaurant screens implement. */
    interface V3Type28Listener : V3Type28SnippetView.V3Type28Listener

    fun bind(data: V3ImageTextSnippetDataType28?) {
        snippetView.setData(data)
    }
}
