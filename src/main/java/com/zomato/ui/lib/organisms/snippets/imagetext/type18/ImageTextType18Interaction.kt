package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 18 image-text snippet or its overlay is clicked, and when it is seen. */
interface ImageTextType18Interaction {
    fun onSnippetClicked(data: ImageTextSnippetDataType18)
    fun onItemClicked(secondaryClickActions: List<ActionItemData>, data: ImageTextSnippetDataType18?)
    fun onImageTextType18Impression(data: ImageTextSnippetDataType18)
}
