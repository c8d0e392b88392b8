package com.application.zomato.zomatoPayV2.cartPage.domain

import android.os.Bundle

/**
 * The pay cart's page: read with the screen's [cartDataSource] (its extras, holding the
 * [ZomatoPayV2CartInitModel]) and the params the view model adds; the last page read is kept.
 */
class ZomatoPayV2CartRepositoryImpl(
    private val cartDataSource: Bundle?,
    private val apiClient: CartApiClient
) {

    /** What the cart was opened with; an empty model when the extras carry none. */
    val initModel: ZomatoPayV2CartInitModel =
        cartDataSource?.getSerializable(ZomatoPayV2CartInitModel.KEY) as? ZomatoPayV2CartInitModel
            ?: ZomatoPayV2CartInitModel()

    var cartPageData: ZomatoPayV2CartPageData? = null
        private set

    /** Reads the cart for the order with [extraParams] on top of the opening params. Throws on failure. */
    suspend fun fetchCart(extraParams: Map<String, String>): ZomatoPayV2CartPageData {
        val params = HashMap<String, String>()
        initModel.postParams?.let { params.putAll(it) }
        initModel.orderId?.let { params["order_id"] = it }
        initModel.resId?.let { params["res_id"] = it.toString() }
        params.putAll(extraParams)
        return apiClient.fetchCartPage(params).also { cartPageData = it }
    }
}
