package com.library.zomato.ordering.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCompletionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.getActivityFromContext
import okhttp3.Request

/**
 * Runs an "api call" action tapped somewhere in the app: posts it (see [ActionExecutor]), tells
 * the callbacks its start, success and failure, and then runs the follow-up action (the answer's
 * action, else the action's own success or failure action) from [Context].
 */
object ApiCallActionHandler {

    @JvmStatic
    @JvmOverloads
    fun handleApiCallAction(
        actionData: ApiCallActionData,
        context: Context?,
        actionCompletionCallback: ActionCompletionCallback? = null,
        apiCallActionCallback: ApiCallActionCallback? = null
    ) {
        ActionExecutor.executeApiCallAction(actionData, object : ApiCallActionListener {
            override fun onStarted() {
                actionCompletionCallback?.onStarted()
                apiCallActionCallback?.onStarted()
            }

            override fun onSuccess(response: ApiCallActionResponse?) {
                val followUp = response?.action ?: actionData.successAction
                actionCompletionCallback?.onSuccess(
                    APICallMultiActionResponse(response?.status, successActionList = listOfNotNull(followUp))
                )
                apiCallActionCallback?.onSuccess(response)
                runFollowUp(context, followUp)
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                val followUp = response?.action ?: actionData.failureAction
                actionCompletionCallback?.onFailure(
                    APICallMultiActionResponse(response?.status, failureActionList = listOfNotNull(followUp)),
                    request
                )
                apiCallActionCallback?.onFailure(response, request)
                runFollowUp(context, followUp)
            }
        })
    }

    /** Runs [action] from the screen of [context] while that screen is alive. */
    private fun runFollowUp(context: Context?, action: ActionItemData?) {
        if (action == null) return
        val activity = getActivityFromContext(context)?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        UiKitProviderHolder.provider?.handleClickAction(activity, action)
    }
}
