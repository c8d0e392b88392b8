package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30


/** Interaction of the v2 type 30 image-text snippet in the screens that list it: told when a row is tapped. */
interface V2ImageTextType30Listener {
    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30)
}
