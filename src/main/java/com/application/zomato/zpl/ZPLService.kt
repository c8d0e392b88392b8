/*
 * Declares the Retrofit call that posts the params as a form and parses the answer as a
 * ZPLLandingPageResponse.
 */
package com.application.zomato.zpl

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The landing page call. */
interface ZPLService {

    @FormUrlEncoded
    @POST
    suspend fun fetchLandingPage(@Url url: String, @FieldMap params: Map<String, String>): ZPLLandingPageResponse
}
