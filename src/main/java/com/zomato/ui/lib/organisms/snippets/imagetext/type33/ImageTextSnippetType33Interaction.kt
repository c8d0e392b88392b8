package com.zomato.ui.lib.organisms.snippets.imagetext.type33


/** Told when a type 33 image-text snippet is shown, clicked, closed or its top right button is clicked. */
interface ImageTextSnippetType33Interaction {
    fun onImageTextSnippetType33Clicked(imageTextSnippetDataType33: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33CrossButtonClicked(imageTextSnippetDataType33: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)
    fun onImageTextSnippetType33TopRightButtonClicked(imageTextSnippetDataType33: ImageTextSnippetDataType33)
}
