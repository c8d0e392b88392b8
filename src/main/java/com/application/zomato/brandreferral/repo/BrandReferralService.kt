/*
 * Declares the form-encoded POST for the brand referral page; each params entry becomes one form
 * field.
 */
package com.application.zomato.brandreferral.repo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The brand referral page call. */
interface BrandReferralService {

    @FormUrlEncoded
    @POST("brand_referral/page")
    suspend fun fetchPage(@FieldMap params: Map<String, String>): BrandReferralResponse
}
