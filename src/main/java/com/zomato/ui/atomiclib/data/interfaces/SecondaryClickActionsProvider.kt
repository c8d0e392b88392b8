package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Data whose tap also runs [secondaryClickActions]. */
interface SecondaryClickActionsProvider {
    val secondaryClickActions: List<ActionItemData>?
}
