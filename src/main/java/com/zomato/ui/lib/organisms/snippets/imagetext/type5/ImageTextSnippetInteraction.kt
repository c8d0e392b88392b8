package com.zomato.ui.lib.organisms.snippets.imagetext.type5

/** Told when a type 5 image-text snippet is clicked. */
interface ImageTextSnippetInteraction {
    fun onItemClick(data: ImageTextSnippetDataType5?)
}
