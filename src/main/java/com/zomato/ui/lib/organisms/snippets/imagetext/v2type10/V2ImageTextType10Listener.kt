package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10


/** Told when the right button of a v2 type 10 image-text snippet is clicked. */
interface V2ImageTextType10Listener {
    fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)
}
