package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36

/** Taps on snippets that the hosting page handles itself. */
interface SnippetInteractions {

    /** A single tag was tapped; [data] is the tag's click action. */
    fun onSingleTagItemClicked(data: ActionItemData)

    /** The stepper of a type 36 item went up. */
    fun onType36ItemIncremented(snippetDataType36: ImageTextSnippetDataType36?) {}

    /** The stepper of a type 36 item went down. */
    fun onType36ItemDecremented(snippetDataType36: ImageTextSnippetDataType36?) {}

    /** The stepper of a type 36 item could not go up. */
    fun onType36ItemIncrementFailed(type36SnippetData: ImageTextSnippetDataType36?) {}

    /** A type 36 item was tapped; [clickAction] is its action. */
    fun onType36ItemClicked(clickAction: ActionItemData?, type36SnippetDataType36: ImageTextSnippetDataType36?, b: Boolean) {}
}
