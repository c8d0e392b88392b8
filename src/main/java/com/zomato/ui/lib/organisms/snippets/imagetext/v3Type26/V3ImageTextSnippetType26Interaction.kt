package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a v3 type 26 image-text snippet, one of its buttons or its overlay is clicked. */
interface V3ImageTextSnippetType26Interaction {
    fun onV3ImageTextSnippetType26Clicked(snippetData: V3ImageTextSnippetDataType26?)
    fun onV3ImageTextSnippetType26ButtonClicked(data: ActionItemData?)
    fun onV3ImageTextSnippetType26SecondaryButtonClicked(data: ActionItemData?)

    /** The overlay's click action; screens that show no overlay ignore it. */
    fun onOverlayClicked(clickAction: ActionItemData?) {}
}
