package com.zomato.gamification.trivia.lobby

import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Callback as ResponseCallback
import retrofit2.awaitResponse

/**
 * Asks [url] for the server status every [pollingInterval] milliseconds until stopped (the lobby
 * stops it when its view model is cleared or the view goes away). Each answer, or failure, is
 * handed to [listener] as a retrofit callback would get it.
 */
class TriviaLobbyPoller(
    private val service: TriviaApiService,
    private val url: String,
    private val pollingInterval: Long,
    private val listener: ResponseCallback<TriviaServerStatusResponseData>
) : LifecycleAwarePoller() {

    override suspend fun doWork(): Any? {
        val call = service.getServerStatus(url)
        return try {
            val response = call.awaitResponse()
            listener.onResponse(call, response)
            response.body()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            // A failed round is reported and polling goes on.
            listener.onFailure(call, e)
            null
        }
    }

    override fun shouldContinuePolling(result: Any?): Boolean = pollingInterval > 0

    override fun nextIntervalDelayInMillis(result: Any?): Long = pollingInterval
}
