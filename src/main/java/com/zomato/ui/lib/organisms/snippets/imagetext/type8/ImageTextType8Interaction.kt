package com.zomato.ui.lib.organisms.snippets.imagetext.type8


/** Told when a type 8 image-text snippet is clicked. */
interface ImageTextType8Interaction {
    fun onImageTextType8Click(data: ImageTextSnippetDataType8?)
}
