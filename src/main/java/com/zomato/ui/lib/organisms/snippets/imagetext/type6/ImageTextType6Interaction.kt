package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 6 image-text snippet is clicked. */
interface ImageTextType6Interaction {
    fun onImageTextType6Click(data: ImageTextSnippetDataType6?)

    /** A click reported with the snippet's click action; screens that only need the data get it through [onImageTextType6Click]. */
    fun onItemClicked(data: ImageTextSnippetDataType6?, actionItemData: ActionItemData?) = onImageTextType6Click(data)
}
