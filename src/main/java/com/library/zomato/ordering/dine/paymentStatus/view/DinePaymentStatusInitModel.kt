package com.library.zomato.ordering.dine.paymentStatus.view

import java.io.Serializable

/**
 * Opens the dine payment status page: the query parameters of the deeplink (or of the payment)
 * that led to it, sent on with the page's polling requests.
 */
data class DinePaymentStatusInitModel(
    val queryParams: Map<String, String>
) : Serializable
