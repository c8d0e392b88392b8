package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Taps on snippets that the hosting page handles itself. */
interface SnippetInteractions {

    /** A single tag was tapped; [data] is the tag's click action. */
    fun onSingleTagItemClicked(data: ActionItemData)
}
