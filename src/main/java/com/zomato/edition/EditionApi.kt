package com.zomato.edition

import com.google.gson.JsonElement as i
import com.zomato.edition.address.models.EditionAddressGetRequest
import com.zomato.edition.address.models.EditionAddressPostRequest
import com.zomato.edition.address.models.EditionAddressPostResponse
import com.zomato.edition.address.models.EditionAddressResponse
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.edition.form.additional.models.EditionFormAdditionalPostResponse
import com.zomato.edition.form.basic.models.EditionFieldResponse
import com.zomato.edition.form.basic.models.EditionFormBasicPollerModel
import com.zomato.edition.form.basic.models.EditionFormBasicPollingRequest
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.schedule.models.EditionFormScheduleGetRequestModel
import com.zomato.edition.form.schedule.models.EditionFormSchedulePostRequestModel
import com.zomato.edition.network.EditionTSPTokenResponse
import com.zomato.edition.onboarding.models.EditionOnboardingAcceptResponse
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.onboarding.models.OnboardingModel
import com.zomato.edition.options.EditionKYCOptionsPostResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel
import com.zomato.library.editiontsp.misc.models.EditionKYCOptionsGetResponseModel

import okhttp3.RequestBody as b0

import retrofit2.Call as b
import retrofit2.http.Body as a
import retrofit2.http.GET as f
import retrofit2.http.POST as o
import retrofit2.http.Url as y
import retrofit2.Response as s

interface EditionApi {

    @f
    fun fetchForm(
        @y url: String
    ): b<EditionFormGetResponseModel>

    @o
    fun postForm(
        @y url: String,
        @a body: EditionFormPostRequestModel
    ): b<EditionFormPostResponseModel>

    @o
    fun getFaq (
        @y url : String,
        @a body : b0
    ) : b<EditionFaqResponse>



    @o
    fun getKycOptions(
        @y url: String,
        @a body: b0
    ): b<EditionKYCOptionsGetResponseModel>

    @o
    fun postKycOptions(
        @y url: String,
        @a body: b0
    ): b<EditionKYCOptionsPostResponseModel>

    @o
    fun postOnboarding(
        @y url: String,
        @a body: OnboardingModel
    ): b<EditionOnboardingResponse>

    @o
    fun postFields(
        @y url: String,
        @a body: b0
    ): b<EditionFieldResponse>

    @o
    fun acceptOnboarding(
        @y url: String,
        @a body: OnboardingModel
    ): b<EditionOnboardingAcceptResponse>

    @o
    fun getAddress(
        @y url: String,
        @a body: EditionAddressGetRequest
    ): b<EditionAddressResponse>

    @o
    fun postAddress(
        @y url: String,
        @a body: EditionAddressPostRequest
    ): b<EditionAddressPostResponse>

    @o
    fun postAdditionalForm(
        @y url: String,
        @a body: EditionFormPostRequestModel
    ): b<EditionFormAdditionalPostResponse>

    @o
    fun getScheduleForm(
        @y url: String,
        @a body: EditionFormScheduleGetRequestModel
    ): b<EditionFormGetResponseModel>

    @o
    fun postScheduleForm(
        @y url: String,
        @a body: EditionFormSchedulePostRequestModel
    ): b<EditionFormPostResponseModel>

    @f
    fun fetchFormData(
        @y url: String
    ): b<EditionFormGetResponseModel>

    @o
    suspend fun getTspToken(
        @y url: String,
        @a body: b0
    ) : s<EditionTSPTokenResponse>

    @o
    suspend fun postJsonRequest(
        @y url: String,
        @a body: b0
    ): i

    @o
    suspend fun pollBasicForm(
        @y url: String,
        @a body: EditionFormBasicPollingRequest
    ): EditionFormBasicPollerModel
}
