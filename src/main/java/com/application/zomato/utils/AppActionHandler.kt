package com.application.zomato.utils

import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.uikit.resolveActionItem
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ActionHandler

/**
 * Runs a tapped action the way the app runs any action ([resolveActionItem]), for renderers that
 * have no screen of their own to run it from: it is resolved against the application.
 */
class AppActionHandler : ActionHandler {

    override fun handleClickAction(action: ActionItemData) {
        resolveActionItem(ZomatoApp.getInstance(), action, null)
    }
}
