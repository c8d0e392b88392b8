package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

/** Told when a v3 type 27 image-text snippet is clicked or seen, or its right button is clicked. */
interface SnippetActionListener {
    fun onSnippetClicked(data: V3ImageTextSnippetDataType27?)
    fun onRightButtonClicked(data: V3ImageTextSnippetDataType27) {}
    fun onSnippetViewed(data: V3ImageTextSnippetDataType27?) {}
}
