package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Interactions of a button snippet. */
object ButtonInteraction {
    /** Hears a tap on a button, with the button's click action. */
    interface Listener {
        fun handleButtonClickInteraction(actionItemData: ActionItemData?)
    }
}
