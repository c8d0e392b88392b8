package com.zomato.ui.lib.organisms.snippets.imagetext.v3type4


/** Told when a v3 type 4 image-text snippet is clicked. */
interface ImageTextSnippetType4Listener {
    fun onSnippetClicked()
}
