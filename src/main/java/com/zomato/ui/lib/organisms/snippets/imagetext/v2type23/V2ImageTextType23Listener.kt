package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23


/** Told when a v2 type 23 image-text snippet is clicked. */
interface V2ImageTextType23Listener {
    fun onV2ImageTextSnippetType23Clicked(data: V2ImageTextSnippetDataType23?, isLongPress: Boolean)
}
