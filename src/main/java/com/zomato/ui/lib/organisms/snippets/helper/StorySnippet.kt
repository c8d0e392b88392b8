package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A snippet that opens stories; its click action carries the story to open. */
interface StorySnippet {
    val id: String?
    val clickAction: ActionItemData?
}
