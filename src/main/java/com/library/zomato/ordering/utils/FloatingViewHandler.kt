package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs the click action of a floating view (the floating button of a tab or page). */
fun interface FloatingViewHandler {
    fun handleClickAction(actionItemData: ActionItemData?)
}
