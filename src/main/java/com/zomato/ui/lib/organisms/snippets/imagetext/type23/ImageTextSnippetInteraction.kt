package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 23 image-text snippet is clicked: with its click action, or with its data. */
interface ImageTextSnippetInteraction {
    fun onSnippetInteraction(actionItemData: ActionItemData, view: View)
    fun onImageTextType23Click(data: ImageTextSnippetDataType23?)
}
