/*
 * Reports failed API-call actions to the lobby view model by posting the response's message to its
 * error event. Start and success callbacks do nothing.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.action.ApiCallActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ApiCallActionListener(private val viewModel: TriviaLobbyViewModel) : ApiCallActionCallback {
    override fun onFailure(response: ApiCallActionResponse?, t: Request?) {
        // Posts null when response is null.
        viewModel.errorLD.postValue(response?.message)
    }

    override fun onStarted() {
        //No use-case
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        //No use-case
    }
}
