package com.library.zomato.ordering.orderscheduling.api

import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The slots an order can be scheduled for, fetched from the full endpoint [url]. */
interface SchedulingApiService {

    @POST
    fun getSchedulingTimings(
        @Url url: String,
        @Body requestBody: HashMap<String, Any?>
    ): Call<SchedulingTimeResponseData>
}
