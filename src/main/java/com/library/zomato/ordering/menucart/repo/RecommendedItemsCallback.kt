/*
 * Stores the body of a recommended-items response on the given repo, so a null response stores
 * null. Failures are ignored and leave the repo's earlier value in place.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class RecommendedItemsCallback(val repo: MenuRepoImpl) : APICallback<RecommendedItemsResponse>() {

    override fun onResponseImpl(call: Call<RecommendedItemsResponse>?, response: Response<RecommendedItemsResponse>?) {
        repo.recommendedItemsResponse = response?.body()
    }

    override fun onFailureImpl(call: Call<RecommendedItemsResponse>?, t: Throwable?) {}
}
