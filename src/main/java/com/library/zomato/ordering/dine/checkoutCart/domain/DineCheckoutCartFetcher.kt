package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData

/** Fetches the dine checkout cart with the given query parameters (deeplink, payment, options). */
interface DineCheckoutCartFetcher {
    suspend fun fetchCheckoutCart(queryParams: Map<String, String>): DineCheckoutCartPageData
}
