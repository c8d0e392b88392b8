package com.zomato.ui.lib.organisms.snippets.toggle

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when the left or right button of a vote toggle is clicked. */
interface ToggleVoteSnippetInteraction {
    fun onToggleVoteSnippetLeftButtonClicked(actionItemData: ActionItemData)
    fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData)
}
