package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

/** Told when a v3 type 1 image-text snippet, its right button or its bottom container's right button is clicked. */
interface V3ImageTextSnippetType1Interaction {
    fun onSnippetClicked(data: V3ImageTextSnippetType1Data?)
    fun onBottomContainerRightButtonClicked(data: V3ImageTextSnippetType1Data?)
    fun onRightButtonClicked(data: V3ImageTextSnippetType1Data?)
}
