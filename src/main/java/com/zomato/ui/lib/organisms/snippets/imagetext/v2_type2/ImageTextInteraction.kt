package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

/** Told when a v2 type 2 image-text snippet is clicked. */
interface ImageTextInteraction {
    fun onV2ImageTextSnippetType2Clicked(data: V2ImageTextSnippetDataType2?)
}
