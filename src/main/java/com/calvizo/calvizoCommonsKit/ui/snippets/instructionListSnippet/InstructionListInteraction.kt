package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Tap on the bottom button of an instruction list snippet, with the button's click action.
 */
interface InstructionListInteraction {
    fun onButtonClicked(clickAction: ActionItemData)
}
