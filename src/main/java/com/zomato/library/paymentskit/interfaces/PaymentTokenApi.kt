package com.zomato.library.paymentskit.interfaces

import com.zomato.library.paymentskit.models.PaymentTokenResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Url

/** Fetches the access token of the payments SDK from the app's server ([url] is the full token url). */
interface PaymentTokenApi {
    @POST
    fun fetchToken(@Url url: String): Call<PaymentTokenResponse>
}
