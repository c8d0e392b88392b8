/*
 * Pages through the events endpoint, using the count of events loaded so far as the start offset.
 * It keeps the loaded events, the latest header and the latest response on this object. Coroutines
 * run on the main dispatcher, so the list and flags change on the main thread.
 */
package com.application.zomato.search.events.viewModel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.model.EventsHeaderData
import com.application.zomato.search.events.model.EventsResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads the events of collection [ctlId] (all events when null) a page at a time. Each load posts
 * LOADING then SUCCESS or ERROR, carrying the events loaded so far.
 */
class EventsRepository(private val ctlId: String?) {

    interface Service {
        @GET("events")
        suspend fun getEvents(@Query("ctl_id") ctlId: String?, @Query("start") start: Int): EventsResponse
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val loaded = ArrayList<EventData>()
    private var lastResponse: EventsResponse? = null

    var headerInfo: EventsHeaderData.HeaderInfo? = null
    var hasMore: Boolean = true
    var loading: Boolean = false
    val resourceLiveData = MutableLiveData<Resource<EventsResponse>>()

    /**
     * Copies the loaded list, so observers get a list that later pages do not change. The title
     * and ctls come from the latest response, and the header from the latest response that had
     * one.
     */
    private fun snapshot(): EventsResponse =
        EventsResponse(lastResponse?.title, lastResponse?.ctls, ArrayList(loaded), headerInfo, hasMore)

    fun loadNextPage() {
        // Ignores calls while a page is loading or after the last page, so repeated scroll
        // callbacks start at most one request.
        if (loading || !hasMore) return
        loading = true
        resourceLiveData.value = Resource.loading(snapshot())
        scope.launch {
            try {
                val response = RetrofitHelper.createService(Service::class.java).getEvents(ctlId, loaded.size)
                lastResponse = response
                response.headerInfo?.let { headerInfo = it }
                val page = response.events.orEmpty()
                loaded.addAll(page)
                // Without has_more, a non-empty page means more may follow. For example, 10 events
                // with no flag set the next start to 10, and an empty next page ends paging.
                hasMore = response.hasMore ?: page.isNotEmpty()
                resourceLiveData.value = Resource.success(snapshot())
            } catch (e: Exception) {
                resourceLiveData.value = Resource.error(e.message, snapshot())
            }
            // Reset after either outcome, so a failed page can be requested again.
            loading = false
        }
    }
}
