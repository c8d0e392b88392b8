package com.library.zomato.ordering.api

import com.google.gson.JsonElement
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The calls the server's "api" actions make to urls it hands out; answers are read untyped. */
interface OrderingApiService {

    /** Posts an api action's [params] to [url] as a form. */
    @FormUrlEncoded
    @POST
    fun callApiWithParams(@Url url: String, @FieldMap params: Map<String, String>): Call<Any>

    /** Posts [body] (a form) to [url]. */
    @POST
    fun postForm(@Url url: String, @Body body: FormBody): Call<JsonElement>

    /** Posts [body] (JSON) to [url]. */
    @POST
    fun postJson(@Url url: String, @Body body: RequestBody): Call<JsonElement>
}
