package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Runs the action of a sheet's confirm button (such as the picked delivery slot): its API call is
 * posted, and once the server accepts it [onSuccess] runs, e.g. to reload the page for the new
 * state. Actions that are not API calls are left to the sheet.
 */
object OrderingActionResolver {

    @JvmStatic
    fun resolve(actionItemData: ActionItemData?, onSuccess: () -> Unit) {
        val apiCallActionData = actionItemData?.actionData as? ApiCallActionData ?: return
        ActionExecutor.executeApiCallAction(apiCallActionData, object : ApiCallActionListener {
            override fun onStarted() = Unit

            override fun onSuccess(response: ApiCallActionResponse?) {
                onSuccess()
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) = Unit
        })
    }
}
