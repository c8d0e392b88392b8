package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

/** Told when a v3 type 27 image-text snippet is selected or its right button is clicked. */
interface V3ImageTextSnippetType27Listener {
    fun onRightButtonClick(data: V3ImageTextSnippetDataType27)
    fun onImageTextSelected(data: V3ImageTextSnippetDataType27)
}
