package com.zomato.ui.lib.data.interfaces

import com.zomato.ui.lib.snippets.SnippetResponseData

/** Data that carries a list of raw snippets (for example the children of an accordion). */
interface SnippetListHolder {
    val items: List<SnippetResponseData>?
}
