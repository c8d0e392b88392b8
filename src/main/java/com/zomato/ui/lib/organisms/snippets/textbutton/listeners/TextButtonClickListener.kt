package com.zomato.ui.lib.organisms.snippets.textbutton.listeners

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Told when the button of a text-button snippet is tapped: its action and the button itself. */
interface TextButtonClickListener {
    fun onActionButtonTap(actionItemData: ActionItemData?, buttonData: ButtonData?)
}
