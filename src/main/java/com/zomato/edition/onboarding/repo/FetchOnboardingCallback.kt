package com.zomato.edition.onboarding.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import retrofit2.Call
import retrofit2.Response

/** Posts the outcome of an onboarding page fetch on the repository's overlay. */
class FetchOnboardingCallback(private val repository: EditionOnboardingRepository) :
    ApiCallback<EditionOnboardingResponse>() {

    override fun onFailureImpl(call: Call<EditionOnboardingResponse>, throwable: Throwable) {
        // A fetch cancelled by the next one reports nothing.
        if (call.isCanceled) return
        repository.overlayLiveData.postValue(Resource.error(throwable.message))
    }

    override fun onResponseImpl(call: Call<EditionOnboardingResponse>, response: Response<EditionOnboardingResponse>) {
        val body = response.body()
        if (body?.status == "success") {
            repository.overlayLiveData.postValue(Resource.success(body))
        } else {
            repository.overlayLiveData.postValue(Resource.error(body?.message ?: response.message()))
        }
    }
}
