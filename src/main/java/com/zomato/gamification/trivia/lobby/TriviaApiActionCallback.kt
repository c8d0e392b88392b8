package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener as ActionExecutorListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Hears an API call the lobby runs for an action ([actionData]) from [fragment] and passes the
 * result to the action's own [callback] (whose onFailure shows the server's message).
 */
class TriviaApiActionCallback(
    private val callback: ApiCallActionListener?,
    val fragment: TriviaLobbyFragment,
    val actionData: ApiCallActionData
) : ActionExecutorListener {

    // The lobby's observer calls the action's onStarted itself before the request is sent.
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        callback?.onSuccess(response)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        callback?.onFailure(response, request)
    }
}
