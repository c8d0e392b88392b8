package com.library.zomato.ordering.searchv14.network

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The search page's calls to urls the server hands out (e.g. the next page of a rail). The answer
 * is read untyped and converted by the caller.
 */
interface SearchApiService {

    /** Posts a JSON [body] to [url]. */
    @POST
    fun postJson(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<Any>

    /** Posts [params] to [url] as a form. */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<Any>

    /** Gets [url] with [params] as its query. */
    @GET
    fun get(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<Any>
}
