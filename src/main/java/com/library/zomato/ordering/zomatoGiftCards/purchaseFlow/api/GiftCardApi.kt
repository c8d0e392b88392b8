package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The gift card purchase endpoints. Each call takes its full url from the caller; the order calls
 * post their request as JSON.
 */
interface GiftCardApi {

    @POST
    suspend fun postCart(@Url url: String, @Body request: GiftCartRequestData): GiftCardCartApiData

    @POST
    suspend fun postPlaceOrder(@Url url: String, @Body request: GiftPlaceOrderRequestData): GiftPlaceOrderResponseData

    @POST
    suspend fun postPaymentStatus(@Url url: String, @Body request: GiftCartPaymentStatusRequest): GiftCartPaymentStatus

    /** The customisation page (amounts, card designs and message) the purchase starts on. */
    @GET
    suspend fun getCustomisationPage(@Url url: String, @QueryMap params: Map<String, String>): GiftCardCustomisationApiData

    /** The gift card landing page. */
    @GET
    suspend fun getLandingPage(@Url url: String, @QueryMap params: Map<String, String>): GiftCardLandingPageData

    /** One poll of an order's summary page (order_id and retry_count among [params]). */
    @GET
    suspend fun getOrderSummary(@Url url: String, @QueryMap params: Map<String, String>): GiftCardOrderSummaryApiData
}
