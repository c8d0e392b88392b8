package com.zomato.ui.lib.organisms.snippets.imagetext.type4


/** Told when a type 4 image-text snippet is clicked. */
interface ImageTextType4Interaction {
    fun onImageTextType4Click(data: ImageTextSnippetDataType4?)
}
