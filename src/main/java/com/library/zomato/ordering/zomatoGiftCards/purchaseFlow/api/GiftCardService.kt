package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardHistoryResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The gift card order history: the first page with no params, later pages with the postback params
 * the previous page returned.
 */
interface GiftCardService {

    @POST("gw/gifting/gift_card/order_history")
    fun fetchOrderHistory(@QueryMap params: Map<String, String>): Call<GiftCardHistoryResponse>
}
