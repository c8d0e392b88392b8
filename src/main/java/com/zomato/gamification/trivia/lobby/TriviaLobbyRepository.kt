package com.zomato.gamification.trivia.lobby

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.gamification.GamificationUrls
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericRepository
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaModel
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import retrofit2.Call
import retrofit2.Response

/**
 * The lobby's data: the lobby page ([lobbyData], from the config's primary url), the game's event
 * timeline ([stateData], from its secondary url), the page config ([configData]) and the server status ([status], posted by
 * [pollListener] each time [poller] asks).
 */
class TriviaLobbyRepository(
    val config: TriviaGenericPageConfig,
    val apiService: TriviaApiService
) : TriviaGenericRepository {
    val lobbyData = MutableLiveData<Resource<TriviaLobbyResponseModel>>()
    val stateData = MutableLiveData<Resource<TriviaLobbyEventTimelineResponse>>()
    val configData = MutableLiveData<TriviaGenericPageConfig>(config)
    val status = MutableLiveData<Resource<TriviaServerStatusResponseData>>()

    /** The lobby's own page response is the game's event timeline. */
    override fun getPageResponseLD(): MutableLiveData<Resource<TriviaLobbyEventTimelineResponse>> = stateData

    /** Set while the lobby polls the server status; stopped when the view model is cleared, or when another takes its place. */
    var poller: TriviaLobbyPoller? = null
        set(value) { if (value !== field) field?.explicitStop(); field = value }

    /** Posts each polled server status to [status]. */
    val pollListener = TriviaServerStatusCallback(this)

    /**
     * Loads the lobby page and then the event timeline for [pageType] and [pageId] (each sent only
     * when set); both post loading first. The timeline is asked once the lobby has answered, since its
     * arrival starts the status polling that the lobby's answer names.
     */
    fun fetchLobbyData(pageType: String?, pageId: String?) {
        val params = HashMap<String, String>()
        pageType?.let { params["page_type"] = it }
        pageId?.let { params["page_id"] = it }

        lobbyData.postValue(Resource.loading())
        val timelineUrl = config.apiGetSecondaryURL
        if (timelineUrl != null) stateData.postValue(Resource.loading())
        apiService.fetchLobbyData(absoluteUrl(config.apiGetPrimaryURL), params)
            .enqueue(ResourceCallback(lobbyData, { it.status }, then = {
                // The lobby can't run its game without the timeline: its error is the page's, with Retry.
                if (timelineUrl != null) apiService.fetchEventTimeline(absoluteUrl(timelineUrl), params)
                    .enqueue(ResourceCallback(stateData, { it.status }, { lobbyData.postValue(Resource.error(it)) }))
            }))
    }

    /** A path the config gives without a host is taken under GamificationUrls.baseUrl. */
    private fun absoluteUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else GamificationUrls.baseUrl + url

    /**
     * Posts a body to [target] as success, unless it is missing or [statusOf] gives a status other
     * than "success" (the body's or the HTTP message then becomes the error, also handed to [onError]);
     * [then] runs after. A cancelled call posts nothing.
     */
    private class ResourceCallback<T>(
        private val target: MutableLiveData<Resource<T>>,
        private val statusOf: (T) -> String?,
        private val onError: (String?) -> Unit = {},
        private val then: () -> Unit = {}
    ) : BaseRetrofitCallback<T>() {

        override fun onResponseImpl(call: Call<T>, response: Response<T>) {
            val body = response.body()
            val bodyStatus = body?.let(statusOf)
            if (response.isSuccessful && body != null && (bodyStatus == null || bodyStatus == "success")) {
                target.postValue(Resource.success(body))
            } else {
                val message = (body as? TriviaModel)?.message ?: response.message()
                target.postValue(Resource.error(message))
                onError(message)
            }
            then()
        }

        override fun onFailureImpl(call: Call<T>, t: Throwable?) {
            if (call.isCanceled) return
            target.postValue(Resource.error(t?.message))
            onError(t?.message)
            then()
        }
    }
}
