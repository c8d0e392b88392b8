/*
 * Declares the three suspend network calls of the gift card purchase: loading the cart, placing
 * the order and checking payment status. Each takes a request object and returns the parsed
 * response, so callers must run them inside a coroutine.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData

interface GiftCardRemoteSource {
    suspend fun fetchCart(request: GiftCartRequestData): GiftCardCartApiData
    suspend fun placeOrder(request: GiftPlaceOrderRequestData): GiftPlaceOrderResponseData
    suspend fun fetchPaymentStatus(request: GiftCartPaymentStatusRequest): GiftCartPaymentStatus
}
