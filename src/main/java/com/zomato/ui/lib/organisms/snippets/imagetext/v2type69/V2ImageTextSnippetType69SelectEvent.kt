package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69


/** Tells the type 69 item cards that the item with [id] was selected. */
data class V2ImageTextSnippetType69SelectEvent(val id: String?)
