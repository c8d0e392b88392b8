package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Data that runs [clickAction] when tapped and [secondaryClickActions] along with it. */
interface ClickActionsProvider {
    val clickAction: ActionItemData?
    val secondaryClickActions: List<ActionItemData>?
}
