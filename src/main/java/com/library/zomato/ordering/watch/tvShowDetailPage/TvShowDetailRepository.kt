package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

/**
 * Loads the TV show detail page (watch/binge) with the page's query [params]. The result is
 * posted on [fetchLiveData]: loading first, then success with the page, or an error when the call
 * fails or comes back without a body. [call] is the request in flight, kept so that it can be
 * cancelled when the page closes.
 */
class TvShowDetailRepository(
    private val api: TvShowDetailApi,
    private val params: HashMap<String, String> = HashMap()
) {

    val fetchLiveData = MutableLiveData<Resource<TvShowDetailPageData>>()

    var call: Call<TvShowDetailPageData>? = null

    /** Starts a new load; a request still running is cancelled first. */
    fun fetchData() {
        call?.cancel()
        fetchLiveData.postValue(Resource.loading(null))
        call = api.fetchDetails(params).also {
            it.enqueue(object : APICallback<TvShowDetailPageData>() {
                override fun onResponseImpl(call: Call<TvShowDetailPageData>?, response: Response<TvShowDetailPageData>?) {
                    val body = response?.body()
                    if (response?.isSuccessful == true && body != null) {
                        fetchLiveData.postValue(Resource.success(body))
                    } else {
                        fetchLiveData.postValue(Resource.error(response?.message(), null))
                    }
                }

                override fun onFailureImpl(call: Call<TvShowDetailPageData>?, t: Throwable?) {
                    // A cancelled call was replaced or closed on purpose: nothing to show.
                    if (call?.isCanceled != true) {
                        fetchLiveData.postValue(Resource.error(t?.message, null))
                    }
                }
            })
        }
    }
}
