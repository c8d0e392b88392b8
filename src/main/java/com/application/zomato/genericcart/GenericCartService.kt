package com.application.zomato.genericcart

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The generic cart's endpoint: the page is posted to the URL the cart was opened with. */
interface GenericCartService {
    @POST
    fun getCart(@Url url: String, @Body body: HashMap<String, Any?>): Call<GenericCartPageResponse>
}
