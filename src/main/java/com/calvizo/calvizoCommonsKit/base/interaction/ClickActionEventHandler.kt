package com.calvizo.calvizoCommonsKit.base.interaction

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Runs the click actions of a screen's items (a dialog's buttons, for one). */
interface ClickActionEventHandler {
    fun handleClickActionEvent(actionItemData: ActionItemData?)
}
