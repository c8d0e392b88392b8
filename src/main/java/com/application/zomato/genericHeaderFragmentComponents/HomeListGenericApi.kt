package com.application.zomato.genericHeaderFragmentComponents

import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Loads a generic header page from the url its API call names, posting the call's body. */
interface HomeListGenericApi {

    @POST
    suspend fun fetchPage(@Url url: String, @Body body: RequestBody): HomeListGenericResponse
}
