package com.zomato.ui.android.aerobar

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The aerobar API: the bars to show now ([AerobarApiResponse]); [source] says what asked for them. */
interface AerobarApiService {
    @GET("aerobar")
    fun fetchAerobars(@Query("source") source: String?): Call<AerobarApiResponse>
}
