/*
 * Two Retrofit form-encoded POSTs. Each returns a Call that has not started, so nothing reaches
 * the server until the caller executes or enqueues it.
 */
package com.library.zomato.ordering.order

import com.library.zomato.commonskit.phoneverification.model.BaseVerificationResponse
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Checks the code sent to a phone number, and asks for the code again by a call. */
interface PhoneVerificationService {
    /**
     * The phone and country fields may be null, while the Int request id and the code are always
     * sent.
     */
    @FormUrlEncoded
    @POST("order/user/verify_phone")
    fun verifyCode(
        @Field("phone") phone: String?,
        @Field("country_id") countryId: String?,
        @Field("verification_request_id") requestId: Int,
        @Field("verification_code") code: String,
    ): Call<PhoneVerificationResponse>

    /**
     * Unlike verifyCode, this one answers only the base verification response.
     */
    @FormUrlEncoded
    @POST("order/user/send_verification_code")
    fun sendCode(
        @Field("phone") phone: String?,
        @Field("country_id") countryId: String?,
        @Field("type") verificationType: String?,
    ): Call<BaseVerificationResponse>
}
