package com.zomato.ui.lib.organisms.snippets.imagetext.type3


/** Told when a type 3 image-text snippet is clicked. */
interface ImageTextSnippetType3Interaction {
    fun onImageTextType3Click(data: ImageTextSnippetDataType3?)
}
