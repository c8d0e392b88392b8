package com.application.zomato.zplv2.view

import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionProgressListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Hears an API action started from the match page's toolbar: [listener] (the toolbar button) hears
 * how it ends, and the follow-up action (the answer's, else the action's own success or failure
 * action) runs through the page's view model.
 */
class ActionCallback(
    private val listener: ActionProgressListener?,
    private val fragment: ZPLMatchFragment,
    private val actionData: ApiCallActionData
) : ApiCallActionListener {

    override fun onStarted() = Unit

    override fun onSuccess(response: ApiCallActionResponse?) {
        val followUp = response?.action ?: actionData.successAction
        listener?.onSuccess(APICallMultiActionResponse(response?.status, successActionList = listOfNotNull(followUp)))
        if (fragment.isAdded) fragment.viewModel?.handleActionItemData(followUp)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        val followUp = response?.action ?: actionData.failureAction
        listener?.onFailure(APICallMultiActionResponse(response?.status, failureActionList = listOfNotNull(followUp)), request)
        if (fragment.isAdded) fragment.viewModel?.handleActionItemData(followUp)
    }
}
