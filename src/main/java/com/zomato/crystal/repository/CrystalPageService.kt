package com.zomato.crystal.repository

import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.crystal.data.CrystalResponseV2
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The endpoints behind the tracking page's repository: the page itself and the actions posted from it. */
interface CrystalPageService {

    /** The tracking page of one order; the order and refresh details go in the form fields. */
    @FormUrlEncoded
    @POST("order/crystal")
    fun fetchCrystal(
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): Call<CrystalResponseV2>

    /** An action of the page (tracking a widget, marking the order delivered, an instruction update...). */
    @FormUrlEncoded
    @POST("order/crystal/action")
    fun postAction(
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): Call<CrystalActionResponse>

    /** An API call carried by an action: its form [fields] go to the action's own [url]. */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): Call<CrystalActionResponse>

    /** An API call carried by an action whose post body is sent as it is. */
    @POST
    fun postBody(
        @Url url: String,
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>
    ): Call<CrystalActionResponse>
}
