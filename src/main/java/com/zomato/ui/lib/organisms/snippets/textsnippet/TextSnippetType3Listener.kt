package com.zomato.ui.lib.organisms.snippets.textsnippet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data

/** Taps on a type 3 text snippet. */
interface TextSnippetType3Listener {
    /** The snippet was tapped. */
    fun onTextSnippetType3Click(data: TextSnippetType3Data?)

    /** Its right icon was tapped; [callback] is told when the icon's action is done. */
    fun onTextSnippetType3RightIconClick(actionItemData: ActionItemData?, callback: ActionCallback?)
}
