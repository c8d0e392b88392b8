package com.library.zomato.ordering.offerwall.api

import com.library.zomato.ordering.offerwall.data.PromoResponseContainer
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The promos (offer wall) page: its cards for the cart described by the posted JSON body. */
interface OfferWallService {

    @POST("gw/promos/offer_wall")
    suspend fun fetchPromos(@Body body: RequestBody): PromoResponseContainer
}
