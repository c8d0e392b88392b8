/*
 * Callbacks a host implements to receive the click actions of the type-4 snippet, its button and
 * its secondary button.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type4

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface TextButtonType4Interaction {
    fun onTextButtonType4Clicked(actionData: ActionItemData?)
    fun onTextButtonType4ButtonClicked(actionData: ActionItemData?)
    fun onTextButtonType4SecondaryButtonClicked(actionData: ActionItemData?)
}
