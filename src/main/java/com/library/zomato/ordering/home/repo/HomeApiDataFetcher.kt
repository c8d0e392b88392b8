package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.data.OpenStoryClickActionData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fetches home pages and story details from the API. Failures (an HTTP error, an empty body or a
 * thrown exception) come back as an error Resource carrying the message, never as an exception.
 */
class HomeApiDataFetcher : HomeDataFetcher {

    private val service: HomeApiService by lazy {
        RetrofitHelper.createService(HomeApiService::class.java, "Zomato")
    }

    override suspend fun fetchHomeData(
        queryParams: Map<String, String>,
        postBody: String?
    ): Resource<SearchAPIResponse> {
        val params = HashMap<String, String>(NetworkUtils.getCommonParams())
        params.putAll(queryParams)
        return try {
            val response = service.fetchHomeData(params, jsonBody(postBody))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.success(body)
            } else {
                Resource.error(response.message())
            }
        } catch (e: Exception) {
            Resource.error(e.message)
        }
    }

    /**
     * The story id goes as the story_id query param. The click action's post body wins over the
     * one passed in. A success carries the story id with the response, so the screen can tell
     * which story the details belong to.
     */
    override suspend fun fetchStoryDetails(
        storyId: String?,
        postBody: String?,
        clickActionData: OpenStoryClickActionData?,
        apiUrl: String?
    ): Resource<*>? {
        val params = HashMap<String, String>(NetworkUtils.getCommonParams())
        if (storyId != null) {
            params["story_id"] = storyId
        }
        return try {
            val response = service.fetchStoryDetails(apiUrl ?: "gw/stories/details", params, jsonBody(clickActionData?.postBody ?: postBody))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.success(Pair(storyId ?: "", body))
            } else {
                Resource.error(response.message())
            }
        } catch (e: Exception) {
            Resource.error(e.message)
        }
    }

    private fun jsonBody(postBody: String?): RequestBody =
        (if (postBody.isNullOrEmpty()) "{}" else postBody)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
