package com.zomato.crystal.repository

import com.zomato.crystal.data.MaskCallResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The endpoints the tracking page calls directly. */
interface CrystalApiService {

    /** Asks for a masked number to call; the form fields go in the body, the common params in the query. */
    @POST("order/initiate_mask_call")
    fun initiateMaskCall(
        @QueryMap queryParams: Map<String, String>,
        @Body body: RequestBody
    ): Call<MaskCallResponse>
}
