package com.zomato.ui.lib.organisms.snippets.imagetext.type35

/** Interaction of this image-text snippet: told when a snippet with a click action is tapped. */
interface ImageTextInteraction {
    fun onImageTextType35Click(data: ImageTextSnippetDataType35?)
}
