/*
 * Declares the Retrofit endpoint for the order history and the JSON reply that Gson maps its
 * fields into.
 */
package com.library.zomato.ordering.order.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.io.Serializable

/** The user's past orders, a page at a time. */
interface OrderHistoryService {
    /**
     * Each map entry becomes one query parameter of the GET request.
     */
    @GET("order/history")
    fun getOrders(@QueryMap params: Map<String, String>): Call<OrderHistoryResponse>
}

/**
 * The presenter reads only orders; a reply without orders is reported as an error.
 */
class OrderHistoryResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("orders") @Expose val orders: List<OrderItemCardData>? = null,
) : Serializable
