package com.library.zomato.ordering.order.ordersummary

import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** Fetches one placed order (tab) with the page's query parameters (tab_id and the like). */
interface OrderSummaryService {
    @GET("order/tab_details")
    fun getOrderSummary(@QueryMap params: Map<String, String>): Call<OrderSummaryResponse>
}
