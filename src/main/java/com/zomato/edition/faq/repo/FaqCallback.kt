/*
 * Turns the FAQ request's outcome into a Resource posted on the repository's LiveData, which
 * EditionFaqViewModel observes.
 */
package com.zomato.edition.faq.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.faq.models.EditionFaqResponse
import retrofit2.Call
import retrofit2.Response

class FaqCallback(private val repository: FaqRepository) : ApiCallback<EditionFaqResponse>() {
    override fun onResponseImpl(call: Call<EditionFaqResponse?>, response: Response<EditionFaqResponse>) {
        // A null body, or a success flag that is false or null, falls through to the error post
        // below.
        response.body()?.takeIf { it.success == true }?.let {
            repository.faqResponseLiveData.postValue(Resource.success(it))
            // Returning here stops the error post from also running.
            return
        }
        // Prefers the body's message, else the raw HTTP status message.
        repository.faqResponseLiveData.postValue(Resource.error(response.body()?.message ?: response.raw().message))
    }

    override fun onFailureImpl(call: Call<EditionFaqResponse?>, t: Throwable) {
        repository.faqResponseLiveData.postValue(Resource.error())
    }
}
