package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Interaction of [ZV2ImageTextSnippetType19]: the page that hosts the snippet passes it in, and
 * the snippet keeps it for the callbacks of its clickable parts.
 */
interface EditionKycTitleObserver {
    /** The snippet's image was tapped; [clickAction] is the image's own action, else the snippet's. */
    fun onZV2ImageTextSnippetType19ImageClicked(clickAction: ActionItemData?)
}
