package com.zomato.library.editiontsp.misc.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.models.EditionFailureResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Fetches the pages of the edition card screens that are not lists or forms: the failure page.
 * Each result (loading, then success or error) is posted to [failurePageLiveData].
 */
class EditionRepository(private val apiService: EditionApiService) {

    val failurePageLiveData = MutableLiveData<Resource<EditionFailureResponse>>()

    /** The failure page call in flight; a new fetch cancels it. */
    private var failurePageCall: Call<EditionFailureResponse>? = null

    /** Asks for the failure page of [key] (sent as "key"; left out when null). */
    fun fetchFailurePage(key: String?) {
        failurePageCall?.cancel()
        failurePageLiveData.postValue(Resource.loading())
        val body = JSONObject().apply { if (key != null) put("key", key) }.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        failurePageCall = apiService.getFailurePage(failurePageUrl, body).also {
            it.enqueue(FailurePageCallback(failurePageLiveData))
        }
    }

    /**
     * Only status "success" counts as success. A cancelled call posts nothing, as a newer fetch is
     * already on its way.
     */
    private class FailurePageCallback(
        private val liveData: MutableLiveData<Resource<EditionFailureResponse>>
    ) : ApiCallback<EditionFailureResponse>() {

        override fun onResponseImpl(call: Call<EditionFailureResponse>, response: Response<EditionFailureResponse>) {
            val body = response.body()
            if (body?.status == "success") {
                liveData.postValue(Resource.success(body))
            } else {
                liveData.postValue(Resource.error(body?.message ?: response.message()))
            }
        }

        override fun onFailureImpl(call: Call<EditionFailureResponse>, t: Throwable) {
            if (call.isCanceled) return
            liveData.postValue(Resource.error(t.message))
        }
    }

    companion object {
        val failurePageUrl: String
            get() = "${ZomatoCrystalUtils.getNetworkSecret()}gw/edition/v1/failure/page"
    }
}
