package com.zomato.ui.lib.organisms.snippets.imagetext.type4

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Handles the click action of a type 4 image-text snippet and its tracking. */
interface ImageTextInteraction {
    fun getTrackData(actionItemData: ActionItemData): Any?
    fun sendTrackingData(trackData: Any?)
    fun actionItemClicked(actionItemData: ActionItemData, state: Int)
    fun onImageTextType4Click(data: ImageTextSnippetDataType4?)
}
