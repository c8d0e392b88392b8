package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Receives taps on the image text type 43 snippet, with the tapped element's action (null when
 * the element has none).
 */
interface ImageTextType43Listener {
    fun onImageTextType43Click(actionItemData: ActionItemData?)
}
