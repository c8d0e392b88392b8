package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaCartResponse
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseContainer
import payments.zomato.paymentkit.basePaymentHelper.MakeOrderResponse

/**
 * The donation cart's network side: the cart page (read with the params the cart was opened with
 * plus the ones the page adds), and, as the payment helper's [CartPaymentFetcher], the order and its
 * status. The last page read is kept.
 */
class FeedingIndiaCartRepository(
    private val api: FeedingIndiaCartApi,
    private val initParams: Map<String, String>? = null
) : CartPaymentFetcher {

    var cartResponse: FeedingIndiaCartResponse? = null
        private set

    /** Reads the cart page with [extraParams] on top of the opening params. Throws on failure. */
    suspend fun fetchCart(extraParams: Map<String, String>): FeedingIndiaCartResponse {
        val params = HashMap<String, String>()
        initParams?.let { params.putAll(it) }
        params.putAll(extraParams)
        return api.getCart(params).also { cartResponse = it }
    }

    override suspend fun makeOrder(params: HashMap<String, String>): MakeOrderResponse = api.makeOrder(params)

    override suspend fun getPaymentStatus(params: HashMap<String, String>): FeedingIndiaCartPaymentStatusResponseContainer =
        api.getPaymentStatus(params)
}
