package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

/** Told when a v2 type 6 image-text snippet is clicked. */
interface ImageTextInteraction {
    fun onV2ImageTextSnippetType6Clicked(data: ZV2ImageTextSnippetDataType6?)
}
