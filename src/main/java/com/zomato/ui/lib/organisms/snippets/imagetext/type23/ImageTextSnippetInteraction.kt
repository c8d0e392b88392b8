package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a type 23 image-text snippet with a click action is clicked. */
interface ImageTextSnippetInteraction {
    fun onSnippetInteraction(actionItemData: ActionItemData, view: View)
}
