/*
 * Maps Resource values for two of the view model's LiveData transforms. As a side effect, it
 * stores what it reads in that view model's fields, so the view model's later steps see the same
 * values the transform emitted.
 */
package com.zomato.gamification.trivia.lobby

import androidx.arch.core.util.Function
import com.library.zomato.ordering.utils.ResponseUtils
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData

// Mode 0 maps the server status to its timestamp, any other mode maps the lobby response to its event timeline.
class TriviaLobbyTransformation(private val viewModel: TriviaLobbyViewModel, val mode: Int)  : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        // Null or non-Resource input throws here.
        val resource = (input as Resource<*>)
        return when (mode) {
            0 -> viewModel.run {
                // Null data clears serverTimestamp; data of another type throws.
                serverTimestamp = (resource.data as TriviaServerStatusResponseData?)?.currentServerTimestamp
                serverTimestamp
            }

            else -> viewModel.run {
                val data = (resource.data as? TriviaLobbyEventTimelineResponse)
                ResponseUtils.process(data)
                // Only SUCCESS copies fields into the view model and emits the timeline. Any other
                // status gives null and keeps the fields from the last success.
                if (resource.status == Resource.Status.SUCCESS) {
                    countDownAnimation = data?.countDownAnimation
                    toolbarData = data?.toolbarData
                    completionAction = data?.completionAction
                    gameId = data?.gameID
                    eventDuration = data?.eventDuration
                    videoConfig = data?.videoConfig
                    data?.eventTimeline
                } else null
            }
        }
    }
}
