package com.library.zomato.ordering.api

import com.zomato.commons.network.models.StatusResponse
import com.zomato.commons.network.models.StatusResponseWrapper
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Logs the user out on the server: the access token and client id go as a form. */
interface LogoutService {

    /** The logout of a user signed in through OAuth. */
    @POST("auth/oauth/logout")
    fun oauthLogout(@Body body: FormBody): Call<StatusResponseWrapper>

    @POST("logout.json")
    fun logout(@Body body: FormBody): Call<StatusResponse>
}
