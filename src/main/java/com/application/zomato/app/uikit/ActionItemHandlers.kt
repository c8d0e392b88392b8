package com.application.zomato.app.uikit

import android.app.Activity
import com.library.zomato.ordering.utils.ApiCallActionHandler
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/** Runs [actionItemData] from this activity as a tap on it would ([resolveActionItem]). */
fun Activity.handleActionItemClick(actionItemData: ActionItemData, callback: ActionCompletionCallback?) {
    resolveActionItem(this, actionItemData, callback)
}

/**
 * Runs [actionItemData] from [activity]. An API call action reports its start, success and failure
 * to [apiCallActionCallback]; every other action is resolved as a tap.
 */
fun handleActionItem(activity: Activity, actionItemData: ActionItemData, apiCallActionCallback: ApiCallActionCallback?) {
    val actionData = actionItemData.actionData
    if (actionData is ApiCallActionData) {
        ApiCallActionHandler.handleApiCallAction(
            actionData,
            context = activity,
            apiCallActionCallback = apiCallActionCallback
        )
    } else {
        resolveActionItem(activity, actionItemData, null)
    }
}
