/*
 * Declares the Retrofit endpoints that the edition screens call. Each endpoint takes its full
 * target URL at call time through @Url instead of a fixed path, so one service instance can reach
 * any gateway path. Most methods return a Call that the caller must execute or enqueue itself,
 * while the last three are suspend functions run inside a coroutine. Bodies are either typed
 * request models, serialized by the configured converter, or prebuilt okhttp RequestBody objects
 * that Retrofit sends unchanged.
 */
package com.zomato.edition

import com.google.gson.JsonElement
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

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response

interface EditionApi {

    /**
     * Plain GET with no body, so any query must already be part of the url; it has the same
     * signature and response type as fetchFormData.
     */
    @GET
    fun fetchForm(
        @Url url: String
    ): Call<EditionFormGetResponseModel>

    @POST
    fun postForm(
        @Url url: String,
        @Body body: EditionFormPostRequestModel
    ): Call<EditionFormPostResponseModel>

    /**
     * Sent as POST even though it is named as a fetch; the RequestBody passes through without
     * conversion, so the caller chooses its content type.
     */
    @POST
    fun getFaq (
        @Url url : String,
        @Body body : RequestBody
    ) : Call<EditionFaqResponse>



    @POST
    fun getKycOptions(
        @Url url: String,
        @Body body: RequestBody
    ): Call<EditionKYCOptionsGetResponseModel>

    @POST
    fun postKycOptions(
        @Url url: String,
        @Body body: RequestBody
    ): Call<EditionKYCOptionsPostResponseModel>

    /**
     * postOnboarding and acceptOnboarding send the same OnboardingModel body and differ only in
     * the response model they parse.
     */
    @POST
    fun postOnboarding(
        @Url url: String,
        @Body body: OnboardingModel
    ): Call<EditionOnboardingResponse>

    @POST
    fun postFields(
        @Url url: String,
        @Body body: RequestBody
    ): Call<EditionFieldResponse>

    @POST
    fun acceptOnboarding(
        @Url url: String,
        @Body body: OnboardingModel
    ): Call<EditionOnboardingAcceptResponse>

    @POST
    fun getAddress(
        @Url url: String,
        @Body body: EditionAddressGetRequest
    ): Call<EditionAddressResponse>

    @POST
    fun postAddress(
        @Url url: String,
        @Body body: EditionAddressPostRequest
    ): Call<EditionAddressPostResponse>

    @POST
    fun postAdditionalForm(
        @Url url: String,
        @Body body: EditionFormPostRequestModel
    ): Call<EditionFormAdditionalPostResponse>

    /**
     * Returns the same EditionFormGetResponseModel as fetchForm, but fetches it by POST with a
     * typed request model.
     */
    @POST
    fun getScheduleForm(
        @Url url: String,
        @Body body: EditionFormScheduleGetRequestModel
    ): Call<EditionFormGetResponseModel>

    @POST
    fun postScheduleForm(
        @Url url: String,
        @Body body: EditionFormSchedulePostRequestModel
    ): Call<EditionFormPostResponseModel>

    @GET
    fun fetchFormData(
        @Url url: String
    ): Call<EditionFormGetResponseModel>

    /**
     * Returns the Retrofit Response wrapper, so a non-2xx reply does not throw here; the caller
     * checks isSuccessful and reads the body, which may be null.
     */
    @POST
    suspend fun getTspToken(
        @Url url: String,
        @Body body: RequestBody
    ) : Response<EditionTSPTokenResponse>

    /**
     * Yields the reply as an untyped JSON tree for callers that parse it themselves; because it is
     * a suspend function with a bare return type, a non-2xx status throws instead of returning.
     */
    @POST
    suspend fun postJsonRequest(
        @Url url: String,
        @Body body: RequestBody
    ): JsonElement

    @POST
    suspend fun pollBasicForm(
        @Url url: String,
        @Body body: EditionFormBasicPollingRequest
    ): EditionFormBasicPollerModel
}
