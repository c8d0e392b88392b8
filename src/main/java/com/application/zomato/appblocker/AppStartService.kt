package com.application.zomato.appblocker

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The app start call, made once an activity starts (see AppBlockerManager). */
interface AppStartService {
    @GET("appstart")
    fun getAppStart(@QueryMap params: Map<String, String>): Call<AppStartResponse>
}
