package com.zomato.ui.lib.organisms.snippets.imagetext.type2

/** Told when a type 2 image-text snippet (a photo item) is clicked. */
interface ImageTextInteraction {
    fun onPhotoItemClicked(data: ImageTextSnippetDataType2?)
    fun onImageTextType2Click(data: ImageTextSnippetDataType2?)
}
