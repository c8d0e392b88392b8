/*
 * Adapts the API service to the checkout cart fetcher interface: each fetch hands the query map
 * straight to the service's suspend call and returns its page.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartFetcher

/** Fetches the checkout cart through [service]. */
class DineCheckoutCartFetcherImpl(private val service: DineApiService) : DineCheckoutCartFetcher {
    override suspend fun fetchCheckoutCart(queryParams: Map<String, String>): DineCheckoutCartPageData =
        service.fetchCheckoutCart(queryParams)
}
