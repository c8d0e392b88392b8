/*
 * Sends the gift card cart, order and payment status requests through GiftCardApi, each to a full
 * URL built once from the configured service base URL. Each method is a single pass-through call
 * with no catching, so network and parsing failures reach the caller.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData
import com.zomato.commons.network.NetworkLogger

class GiftCardRemoteSourceImpl(private val service: GiftCardApi) : GiftCardRemoteSource {

    companion object {
        private val CART_URL: String
        private val PLACE_ORDER_URL: String
        private val PAYMENT_STATUS_URL: String

        /**
         * Runs once, when the companion is first initialised, so a base URL changed later in the
         * service config is not picked up by these URLs.
         */
        init {
            // Each path is appended with no separator, so this base URL must end with a slash.
            val baseUrl = NetworkLogger.getServiceConfig("Zomato").baseUrl
            CART_URL = baseUrl + "gw/gift-cards/order/cart"
            PLACE_ORDER_URL = baseUrl + "gw/gift-cards/order/place"
            PAYMENT_STATUS_URL = baseUrl + "gw/gift-cards/order/payment-status"
        }
    }

    override suspend fun fetchCart(request: GiftCartRequestData): GiftCardCartApiData {
        return service.postCart(CART_URL, request)
    }

    override suspend fun placeOrder(request: GiftPlaceOrderRequestData): GiftPlaceOrderResponseData {
        return service.postPlaceOrder(PLACE_ORDER_URL, request)
    }

    override suspend fun fetchPaymentStatus(request: GiftCartPaymentStatusRequest): GiftCartPaymentStatus {
        return service.postPaymentStatus(PAYMENT_STATUS_URL, request)
    }

}
