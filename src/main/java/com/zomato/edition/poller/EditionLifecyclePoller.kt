package com.zomato.edition.poller

import com.google.gson.Gson
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.edition.EditionApi
import com.zomato.edition.cardsuccess.EditionCardSuccessResponseModel
import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Posts [body] as JSON to [url] until the returned page says to stop ([EditionPollable.shouldPoll] not
 * true), waiting the page's polling interval (seconds) between rounds. Every page that comes back is
 * posted to [data] as it arrives, so the screen follows the progress.
 */
class EditionLifecyclePoller(
    private val service: EditionApi,
    private val body: HashMap<String, Any>,
    private val url: String,
    private val data: MutableLiveData<Resource<EditionPollable>>,
) : LifecycleAwarePoller() {

    private val gson = Gson()

    override suspend fun doWork(): Any? {
        val requestBody = gson.toJson(body).toRequestBody("application/json".toMediaTypeOrNull())
        val json = service.postJsonRequest(url, requestBody)
        val page: EditionPollable? = gson.fromJson(json, EditionCardSuccessResponseModel::class.java)
        if (page != null) data.postValue(Resource.success(page))
        return page
    }

    override fun shouldContinuePolling(result: Any?): Boolean =
        (result as? EditionPollable)?.shouldPoll == true

    override fun nextIntervalDelayInMillis(result: Any?): Long =
        TimeUnit.SECONDS.toMillis((result as? EditionPollable)?.pollingInterval?.toLong() ?: 0L)
}
