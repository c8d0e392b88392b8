package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69


/** Tells the type 69 item cards that the item with [id] was deselected. */
data class V2ImageTextSnippetType69DeselectEvent(val id: String?)
