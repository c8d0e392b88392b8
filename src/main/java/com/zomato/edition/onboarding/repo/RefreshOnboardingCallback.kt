/*
 * Turns the outcome of an onboarding page refresh into a Resource posted on the repository's
 * status LiveData, leaving the overlay that fetches report on untouched.
 */
package com.zomato.edition.onboarding.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import retrofit2.Call
import retrofit2.Response

/** Posts the outcome of an onboarding page refresh on the repository's status. */
class RefreshOnboardingCallback(private val repository: EditionOnboardingRepository) :
    ApiCallback<EditionOnboardingResponse>() {

    /**
     * Unlike the fetch callback, this has no cancel check, so a cancelled call is posted as an
     * error too.
     */
    override fun onFailureImpl(call: Call<EditionOnboardingResponse>, throwable: Throwable) {
        repository.statusLiveData.postValue(Resource.error(throwable.message))
    }

    override fun onResponseImpl(call: Call<EditionOnboardingResponse>, response: Response<EditionOnboardingResponse>) {
        val body = response.body()
        if (body?.status == "success") {
            repository.statusLiveData.postValue(Resource.success(body))
        } else {
            // Any answer not marked "success" is an error, carrying the body's message or, lacking
            // one, the HTTP status message.
            repository.statusLiveData.postValue(Resource.error(body?.message ?: response.message()))
        }
    }
}
