package com.zomato.edition.onboarding.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.onboarding.models.EditionOnboardingState
import retrofit2.Call

/**
 * The onboarding page of an edition card. A fetch reports on [overlayLiveData] (the page's loading
 * and error overlay), a refresh on [statusLiveData]; [onboardingCall] is the fetch in flight, so the
 * next fetch can cancel it.
 */
class EditionOnboardingRepository {

    val service: EditionApi = RetrofitHelper.createRetrofitService(EditionApi::class.java)

    var onboardingCall: Call<EditionOnboardingResponse>? = null

    val overlayLiveData = MutableLiveData<Resource<EditionOnboardingResponse?>>()

    val statusLiveData = MutableLiveData<Resource<EditionOnboardingResponse?>>()

    /** The page's state after each fetch: loading, loaded or failed. */
    val onboardingData: LiveData<EditionOnboardingState> = overlayLiveData.map { EditionOnboardingState(it) }
}
