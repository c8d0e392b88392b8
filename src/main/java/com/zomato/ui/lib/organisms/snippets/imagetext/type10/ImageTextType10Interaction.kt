package com.zomato.ui.lib.organisms.snippets.imagetext.type10

/** Told when the button of a type 10 image-text card is clicked. */
interface ImageTextType10Interaction {
    fun onImageTextType10ButtonClicked(data: ImageTextSnippetDataType10?)
}
