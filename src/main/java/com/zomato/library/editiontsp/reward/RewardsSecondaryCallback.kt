/*
 * Maps results the same way as RewardsResponseCallback, but posts them to the holder's primary
 * stream, which the holder exposes as liveData for the page's loader and list.
 */
package com.zomato.library.editiontsp.reward

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.network.ApiCallback
import retrofit2.Call
import retrofit2.Response

class RewardsSecondaryCallback(val holder: EditionRewardLiveDataHolder): ApiCallback<EditionRewardsResponse>() {

    /**
     * postValue lets network callbacks publish from any thread; if several values arrive before
     * the main thread runs, observers see only the latest.
     */
    override fun onFailure(call: Call<EditionRewardsResponse>, t: Throwable, errorMessage: String?) {
        holder.primaryLiveData.postValue(
            Resource.error(
                errorMessage
            )
        )
    }

    override fun onResponse(call: Call<EditionRewardsResponse>, response: Response<EditionRewardsResponse>) {
        val body = response.body()
        // The status must equal the exact string success; any other value, including null, posts
        // an error even when a body is present.
        if (body != null && body.status == "success") {
            holder.primaryLiveData.postValue(Resource.success(body))
        } else {
            holder.primaryLiveData.postValue(
                Resource.error(
                    response.body()?.message ?: response.raw().message
                ))
        }
    }
}
