package com.library.zomato.ordering.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs an action picked in a dialog or sheet (for example a promo dialog's button). */
interface ActionItemListener {
    fun performAction(actionData: ActionItemData?)
}
