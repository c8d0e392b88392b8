package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a v2 type 51 image-text snippet is clicked, with its click action. */
interface V2ImageTextType51Listener {
    fun onActionClicked(clickAction: ActionItemData?)
}
