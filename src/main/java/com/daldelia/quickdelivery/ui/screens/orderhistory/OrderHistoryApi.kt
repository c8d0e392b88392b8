package com.daldelia.quickdelivery.ui.screens.orderhistory

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The order history endpoint of the quick-delivery kit. The first page comes from
 * [ORDER_HISTORY_PATH]; later pages come from the url the previous page's pagination names.
 */
interface OrderHistoryApi {

    @GET
    suspend fun getOrderHistory(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): OrderHistoryResponse

    companion object {
        const val ORDER_HISTORY_PATH = "v1/orders/history"
    }
}
