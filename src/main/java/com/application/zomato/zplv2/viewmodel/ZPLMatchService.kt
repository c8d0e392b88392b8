package com.application.zomato.zplv2.viewmodel

import com.application.zomato.zplv2.data.ZPLMatchAPIResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The match page calls; the url is the page's own or the polling url the page hands over. */
interface ZPLMatchService {

    @FormUrlEncoded
    @POST
    suspend fun fetchMatch(@Url url: String, @FieldMap params: Map<String, String>): ZPLMatchAPIResponse
}
