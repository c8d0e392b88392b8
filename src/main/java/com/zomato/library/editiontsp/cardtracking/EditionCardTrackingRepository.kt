package com.zomato.library.editiontsp.cardtracking

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.APIRequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.BaseRetrofitCallback
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.misc.interfaces.EditionGenericRepositoryInterface
import com.zomato.library.editiontsp.misc.repositories.EditionGenericListRepository
import com.zomato.library.editiontsp.misc.repositories.EditionPageCallback
import com.zomato.library.editiontsp.misc.repositories.editionJsonBody
import retrofit2.Call
import retrofit2.Response

/**
 * Repository of the card tracking page. The page is read like any edition list page, but as an
 * [EditionCardTrackingPageResponse] so that its card activation shortcut flag comes along; the OTP
 * that activates the card is asked for with [triggerOTP], whose answer (naming the phone
 * verification) lands in [otpResponseLD].
 */
class EditionCardTrackingRepository(
    private val apiService: EditionApiService,
    private val listRepository: EditionGenericListRepository = EditionGenericListRepository(apiService, false)
) : EditionGenericRepositoryInterface by listRepository {

    /** The answer to the last OTP request. */
    val otpResponseLD = MutableLiveData<Resource<EditionCardActivationSubmitResponse>>()

    override fun fetchPageDetails(url: String, requestType: APIRequestType?, postbackParams: String?) {
        if (requestType != APIRequestType.GET) {
            listRepository.fetchPageDetails(url, requestType, postbackParams)
            return
        }
        pageGetResponseLD.postValue(Resource.loading())
        apiService.getCardTrackingPage(url)
            .enqueue(EditionPageCallback<EditionCardTrackingPageResponse>(pageGetResponseLD))
    }

    /** Asks [url] for the activation OTP, posting [postBody] (JSON). */
    fun triggerOTP(url: String, postBody: String?) {
        otpResponseLD.postValue(Resource.loading())
        apiService.submitForVerification(url, editionJsonBody(postBody))
            .enqueue(object : BaseRetrofitCallback<EditionCardActivationSubmitResponse>() {
                override fun onFailureImpl(call: Call<EditionCardActivationSubmitResponse>?, t: Throwable?) {
                    otpResponseLD.postValue(Resource.error())
                }

                override fun onResponseImpl(
                    call: Call<EditionCardActivationSubmitResponse>,
                    response: Response<EditionCardActivationSubmitResponse>
                ) {
                    val body = response.body()
                    if (body != null && body.status == "success") {
                        otpResponseLD.postValue(Resource.success(body))
                    } else {
                        otpResponseLD.postValue(Resource.error(body?.message ?: response.message()))
                    }
                }
            })
    }
}
