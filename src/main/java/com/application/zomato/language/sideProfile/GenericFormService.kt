package com.application.zomato.language.sideProfile

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The generic form calls: the form page and its submit, both at the urls the page names. */
interface GenericFormService {

    @GET
    suspend fun getForm(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): GenericFormResponse

    @POST
    suspend fun submitForm(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): GenericFormResponse
}
