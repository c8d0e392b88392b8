package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Button taps of the type 6 text-button snippet. */
interface TextButtonSnippetType6Interaction {
    fun onZTextButtonSnippetType6LeftButtonClicked(actionItemData: ActionItemData?)
    fun onZTextButtonSnippetType6RightButtonClicked(actionItemData: ActionItemData?)
}
