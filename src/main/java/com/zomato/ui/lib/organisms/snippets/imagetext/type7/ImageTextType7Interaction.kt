package com.zomato.ui.lib.organisms.snippets.imagetext.type7

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 7 image-text snippet is clicked, with its click action or its data. */
interface ImageTextType7Interaction {
    fun onItemClicked(data: ImageTextSnippetDataType7?, actionItemData: ActionItemData?)
    fun onImageTextType7Click(data: ImageTextSnippetDataType7?)
}
