/*
 * Turns the rewards API result into a Resource posted on the holder's secondary stream. A non-null
 * body whose status is success becomes a success, and anything else becomes an error.
 */
package com.zomato.library.editiontsp.reward

import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.network.ApiCallback
import retrofit2.Call
import retrofit2.Response

class RewardsResponseCallback(val holder: EditionRewardLiveDataHolder): ApiCallback<EditionRewardsResponse>() {

    /**
     * Transport failures post only the message given by ApiCallback; the throwable is not used.
     */
    override fun onFailure(call: Call<EditionRewardsResponse>, t: Throwable, errorMessage: String?) {
        holder.secondaryLiveData.postValue(
            Resource.error(
                errorMessage
            )
        )
    }

    override fun onResponse(call: Call<EditionRewardsResponse>, response: Response<EditionRewardsResponse>) {
        val body = response.body()
        if (body != null && body.status == "success") {
            holder.secondaryLiveData.postValue(Resource.success(body))
        } else {
            // The error text prefers the body's message and falls back to the raw HTTP response
            // message; for example, a 500 with no parsed body yields the raw status message.
            holder.secondaryLiveData.postValue(
                Resource.error(
                    response.body()?.message ?: response.raw().message
                ))
        }
    }
}
