package com.application.zomato.user.genericlisting.repo

import com.application.zomato.user.genericlisting.data.GenericListingResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The page of a generic listing, fetched from the url its opening action carries: a plain GET, a
 * form post of the action's params, or a post of its raw JSON body.
 */
interface GenericListingService {

    @GET
    suspend fun getListing(@Url url: String): GenericListingResponse

    @FormUrlEncoded
    @POST
    suspend fun postListing(@Url url: String, @FieldMap params: Map<String, String>): GenericListingResponse

    @POST
    suspend fun postListingBody(@Url url: String, @Body body: RequestBody): GenericListingResponse
}
