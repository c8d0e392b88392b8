package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

/** Told when a v2 type 64 image-text snippet is clicked. */
interface V2ImageTextSnippetType64Interaction {
    fun onV2ImageTextSnippetType64Click(data: V2ImageTextSnippetType64Data?)
}
