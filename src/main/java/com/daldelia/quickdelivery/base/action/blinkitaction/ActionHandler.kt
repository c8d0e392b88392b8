package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A screen that runs some actions of its own page (for example calling a backend action API)
 * before they go to the shared action handling. Each returns false when the screen declines the
 * action; screens implement whichever of [handleActionItem] and [handleAction] they take actions
 * by.
 */
interface ActionHandler {

    /** Handles [actionItemData] on this screen; by default the same as [handleAction]. */
    fun handleActionItem(actionItemData: ActionItemData?): Boolean = handleAction(actionItemData)

    /** Handles [actionItemData] on this screen; by default the screen declines it. */
    fun handleAction(actionItemData: ActionItemData?): Boolean = false

    /** A dialog this screen opened for an action was dismissed. */
    fun onDialogDismissed() {}
}
