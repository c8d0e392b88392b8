package com.zomato.ui.atomiclib.data.interfaces
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Data whose snippet runs [clickAction] when tapped. */
interface ClickActionProvider {
    val clickAction: ActionItemData?
}
