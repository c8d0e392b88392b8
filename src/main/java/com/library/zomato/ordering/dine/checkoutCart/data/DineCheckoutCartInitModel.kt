package com.library.zomato.ordering.dine.checkoutCart.data

import java.io.Serializable

/**
 * Opens the dine checkout cart: the query parameters of the deeplink that led to it, sent on with
 * the cart's requests.
 */
data class DineCheckoutCartInitModel(
    val queryParams: Map<String, String>
) : Serializable
