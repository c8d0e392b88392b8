/*
 * Runs the awards page's three network calls and exposes each result as a LiveData of Resource.
 * Each public call sets its stream to loading synchronously with value, so it has to run on the
 * main thread, then enqueues the request with a ResourceCallback that later posts success or
 * error. submitVote also records the chosen category before any request is made.
 */
package com.library.zomato.ordering.zomatoAwards.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Network side of the awards page. Every call posts LOADING first and then SUCCESS or ERROR to its
 * stream; a response counts as a success only when its status is "success".
 */
class ZomatoAwardsRepoImpl(
    private val service: ZomatoAwardsService = RetrofitHelper.createService(ZomatoAwardsService::class.java)
) : ZomatoAwardsRepo {

    private val categoryIdLD = MutableLiveData<String>()
    private val voteApiLD = MutableLiveData<Resource<VoteApiData>>()
    private val awardsCategoryApiDataLD = MutableLiveData<Resource<ZomatoAwardsApiData>>()
    private val awardsApiDataLD = MutableLiveData<Resource<ZomatoAwardsApiData>>()

    override fun getCategoryIdLD(): LiveData<String> = categoryIdLD

    override fun getVoteApiLD(): LiveData<Resource<VoteApiData>> = voteApiLD

    override fun getAwardsCategoryApiDataLD(): LiveData<Resource<ZomatoAwardsApiData>> = awardsCategoryApiDataLD

    override fun getAwardsApiDataLD(): LiveData<Resource<ZomatoAwardsApiData>> = awardsApiDataLD

    override fun loadAwards(queryParams: HashMap<String, String>?) {
        awardsApiDataLD.value = Resource.loading()
        // A null query map is replaced by an empty one, since Retrofit rejects a null QueryMap
        // argument.
        service.getAwards(queryParams ?: HashMap()).enqueue(ResourceCallback(awardsApiDataLD) { it.status })
    }

    override fun submitVoteDetails(restaurantId: String?, categoryId: String?, votes: String?) {
        // Only non-null values become form fields; a null restaurant id, category id or votes is
        // left out of the request rather than sent empty.
        val params = HashMap<String, String>()
        restaurantId?.let { params["res_id"] = it }
        categoryId?.let { params["category_id"] = it }
        votes?.let { params["votes"] = it }
        voteApiLD.value = Resource.loading()
        service.submitVote(params).enqueue(ResourceCallback(voteApiLD) { it.status })
    }

    /**
     * The category becomes the current one at once; its nominees come from the api call the vote
     * action carries. An action without a url only changes the category.
     */
    override fun submitVote(itemData: ActionItemData?, categoryId: String?) {
        // A null categoryId leaves the current category as it was.
        categoryId?.let { categoryIdLD.value = it }
        // When no request is made, awardsCategoryApiDataLD is not touched and keeps any earlier
        // result.
        val apiData = itemData?.actionData as? ApiCallActionData ?: return
        val url = apiData.url ?: return
        awardsCategoryApiDataLD.value = Resource.loading()
        // A missing post body is sent as an empty body typed as JSON.
        val body = (apiData.postBody ?: "").toRequestBody("application/json".toMediaTypeOrNull())
        service.getCategory(url, body).enqueue(ResourceCallback(awardsCategoryApiDataLD) { it.status })
    }

    private class ResourceCallback<T>(
        private val target: MutableLiveData<Resource<T>>,
        private val statusOf: (T) -> String?
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            target.postValue(
                if (response.isSuccessful && body != null && statusOf(body) == "success") {
                    Resource.success(body)
                } else {
                    Resource.error(response.message(), body)
                }
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // No response came back, so the error has only the throwable's message and no data.
            target.postValue(Resource.error(t.message))
        }
    }
}
