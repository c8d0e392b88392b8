package com.zomato.ui.lib.organisms.snippets.imagetext.v2type28

/** Told when a v2 type 28 image-text snippet is clicked. */
interface V2ImageTextSnippetType28Interaction {
    fun onV2ImageTextSnippetType28Clicked(data: V2ImageTextSnippetDataType28?)

    /** The same click, as the shared click handlers report it. */
    fun onSnippetClicked(data: V2ImageTextSnippetDataType28?)
}
