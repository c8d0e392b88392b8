package com.zomato.edition.poller.legacy

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.edition.EditionApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Posts [body] as JSON to [url] until the returned page says to stop, waiting the page's polling
 * interval (seconds) between rounds. Each page is posted to [data] as it arrives.
 */
class LegacyEditionPollerTask(
    private val service: EditionApi,
    private val body: HashMap<String, Any>,
    private val url: String,
    private val data: MutableLiveData<Resource<EditionLegacyPollerData>>,
) : LifecycleAwarePoller() {

    private val gson = Gson()

    override suspend fun doWork(): Any? {
        val requestBody = gson.toJson(body).toRequestBody("application/json".toMediaTypeOrNull())
        val json = service.postJsonRequest(url, requestBody)
        val page: EditionLegacyPollerData? = gson.fromJson(json, EditionLegacyPollerData::class.java)
        if (page != null) data.postValue(Resource.success(page))
        return page
    }

    override fun shouldContinuePolling(result: Any?): Boolean =
        (result as? EditionLegacyPollerData)?.shouldPoll == true

    override fun nextIntervalDelayInMillis(result: Any?): Long =
        TimeUnit.SECONDS.toMillis((result as? EditionLegacyPollerData)?.pollingInterval?.toLong() ?: 0L)
}
