package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 6 image-text snippet is clicked, with its click action. */
interface ImageTextType6Interaction {
    fun onItemClicked(data: ImageTextSnippetDataType6?, actionItemData: ActionItemData?)
}
