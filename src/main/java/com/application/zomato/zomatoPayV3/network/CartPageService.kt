package com.application.zomato.zomatoPayV3.network

import com.application.zomato.zomatoPay.common.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPayV3.CashlessPaymentApi
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3InitModel
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3PaymentStatusResponse
import com.google.gson.Gson
import com.zomato.commons.network.retrofit.RetrofitHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The pay cart page's calls over [api]: the cart, sent with the params the page was opened with, and the
 * payment. The last cart page read is kept for the screen to read again. Failed calls throw.
 */
class CartPageService(
    private val api: CashlessPaymentApi = RetrofitHelper.createService(CashlessPaymentApi::class.java)
) {

    private var pageResponse: ZomatoPayV3CartPageResponse? = null

    /** The cart page read last, or null before the first read. */
    fun getPageResponse(): ZomatoPayV3CartPageResponse? = pageResponse

    /** The same last cart page, as the payment trackers read it. */
    val cartPageResponse: ZomatoPayV3CartPageResponse?
        get() = pageResponse

    fun cartPageResponse(): ZomatoPayV3CartPageResponse? = pageResponse

    fun latestResponse(): ZomatoPayV3CartPageResponse? = pageResponse

    /** Reads the cart: the opening params go in the body, [extraParams] as query params. */
    suspend fun fetchCart(initModel: ZomatoPayV3InitModel, extraParams: Map<String, String>): ZomatoPayV3CartPageResponse =
        api.fetchRestaurantCart(jsonBody(initModel.queryParams?.entries?.associate { it.key.toString() to it.value }), extraParams)
            .also { pageResponse = it }

    /** Pays the bill with [params] (the opening params and what the page adds). */
    suspend fun makePayment(params: Map<String, Any?>): ZomatoPayPlaceOrderResponse = api.makePayment(jsonBody(params))

    /** The status of the placed payment [orderId]; null when the answer carries none. */
    suspend fun fetchTransactionStatus(orderId: String): ZomatoPayV3PaymentStatusResponse? =
        api.fetchTransactionStatus(jsonBody(mapOf("order_id" to orderId))).response

    private fun jsonBody(map: Map<String, Any?>?) =
        Gson().toJson(map ?: emptyMap<String, Any?>()).toRequestBody("application/json".toMediaTypeOrNull())
}
