package com.calvizo.calvizoCommonsKit.base.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Calls the backend action APIs that "fetch_api" actions name by url. */
interface BackendActionService {

    @POST
    suspend fun callAction(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<ResponseBody>
}
