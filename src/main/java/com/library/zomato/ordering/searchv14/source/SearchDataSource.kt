package com.library.zomato.ordering.searchv14.source

import com.google.gson.Gson
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.utils.makeApiCall
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * The search page's network side: the blank state of the search page (what it shows before
 * anything is typed: its tabs and the inline completion), fetched with the page's query params.
 */
class SearchDataSource {

    /** Fetches the blank state with [params] and reports it to [onResult] as a [Resource]. */
    fun fetchBlankState(params: Map<String, String>, onResult: (Resource<SearchBlankStateAPIResponse?>) -> Unit) {
        val call = ApiCallActionData(url = BLANK_STATE_URL).apply { postParams = HashMap(params) }
        makeApiCall(call, object : APICallback<Any> {
            override fun onSuccess(successResponse: Any) {
                val response = runCatching {
                    gson.fromJson(gson.toJson(successResponse), SearchBlankStateAPIResponse::class.java)
                }.getOrNull()
                onResult(Resource.success(response))
            }

            override fun onFailure(e: Throwable?) {
                onResult(Resource.error(e?.message))
            }
        }, true)
    }

    companion object {
        const val BLANK_STATE_URL = "gw/search/blank_state"
        private val gson = Gson()
    }
}
