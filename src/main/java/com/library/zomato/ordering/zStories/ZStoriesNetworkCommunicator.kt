package com.library.zomato.ordering.zStories

import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalNetworkUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Fetches a restaurant's stories through the API call its page names ([ApiCallActionData]: the url
 * and JSON post body). The restaurant id goes into the body as "res_id" unless the body has one.
 */
object ZStoriesNetworkCommunicator {

    /** The stories API: the body is posted to the url the page response gives. */
    interface StoriesService {
        @POST
        suspend fun fetchStories(@Url url: String, @Body body: RequestBody): ZStoriesResponseData?
    }

    private val service: StoriesService by lazy {
        CrystalNetworkUtils.createRetrofitService(StoriesService::class.java)
    }

    /**
     * The stories of [resId]: success with the response, or an error (no url, a failed call or an
     * empty response). [postBody], when given, is sent instead of the action's own body.
     */
    suspend fun fetchStories(
        resId: String,
        postBody: String?,
        apiCallActionData: ApiCallActionData
    ): Resource<ZStoriesResponseData>? {
        val url = apiCallActionData.url?.takeIf { it.isNotBlank() } ?: return Resource.error<ZStoriesResponseData>()
        val json = try {
            JSONObject(postBody ?: apiCallActionData.postBody ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        if (!json.has("res_id")) json.put("res_id", resId)
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return withContext(Dispatchers.IO) {
            try {
                val response = service.fetchStories(url, body)
                if (response != null) Resource.success(response) else Resource.error<ZStoriesResponseData>()
            } catch (e: Exception) {
                Resource.error<ZStoriesResponseData>(e.message)
            }
        }
    }
}
