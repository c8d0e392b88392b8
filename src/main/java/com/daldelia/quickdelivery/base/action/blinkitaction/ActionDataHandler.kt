package com.daldelia.quickdelivery.base.action.blinkitaction

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A screen (activity or fragment) that handles the page-level actions itself: calling a backend
 * action API, inserting a widget into its list, or changing its page uri. Returns false when the
 * screen declines the action.
 */
interface ActionDataHandler {
    fun handleActionData(actionItemData: ActionItemData): Boolean
}
