package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Data that runs [clickAction] when tapped and offers [secondaryClickActions] besides. */
interface ActionDataProvider {
    val clickAction: ActionItemData?
    val secondaryClickActions: List<ActionItemData>?
}
