package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Told when a type 16 text snippet is clicked, with its actions and tag. */
interface TextSnippetType16Interaction {
    fun onTextSnippet16Clicked(
        clickAction: ActionItemData?,
        secondaryClickActions: List<ActionItemData>?,
        universalRvData: UniversalRvData?,
        tagData: TagData?
    )
}
