package com.zomato.ui.lib.organisms.snippets.imagetext.type22


/** Told when a type 22 image-text snippet is clicked. */
interface ImageTextType22Interaction {
    fun onImageTextType22Click(data: ImageTextSnippetDataType22?)
}
