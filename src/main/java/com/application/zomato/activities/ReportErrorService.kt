package com.application.zomato.activities

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Sends a user's report of wrong restaurant details. */
interface ReportErrorService {
    @FormUrlEncoded
    @POST("restaurant/report_error")
    suspend fun reportError(
        @Field("res_id") resId: Int,
        @Field("message") message: String
    ): Any?
}
